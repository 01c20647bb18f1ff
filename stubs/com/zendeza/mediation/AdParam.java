// Stand-in for the ad mediation core's ad request parameters (com.zendeza.mediation.AdParam): the ad size in dp
// (-1 = match parent, -2 = wrap content) and an optional skip view for a splash.
package com.zendeza.mediation;

import android.widget.TextView;

public class AdParam {
    private float width = -1;
    private float height = -2;
    private TextView skipView;

    public static Builder create() {
        return new Builder();
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public TextView getSkipView() {
        return skipView;
    }

    public static class Builder {
        private final AdParam param = new AdParam();

        public Builder setSize(float width, float height) {
            param.width = width;
            param.height = height;
            return this;
        }

        public AdParam build() {
            return param;
        }
    }
}
