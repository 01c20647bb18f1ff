// Stand-in for the ad mediation core's click-eye (点睛) layout of a splash (com.zendeza.mediation.splash.SplashEyeAdBinder).
package com.zendeza.mediation.splash;

public class SplashEyeAdBinder {
    public int surface;
    public int height;
    public int width;
    public int margin;
    public int marginBottom;
    public int pos;
    public int animationTime;

    public static class Builder {
        private final SplashEyeAdBinder binder = new SplashEyeAdBinder();

        public Builder eyeViewSurface(int surface) {
            binder.surface = surface;
            return this;
        }

        public Builder eyeViewHeight(int height) {
            binder.height = height;
            return this;
        }

        public Builder eyeViewWidth(int width) {
            binder.width = width;
            return this;
        }

        public Builder eyeViewMargin(int margin) {
            binder.margin = margin;
            return this;
        }

        public Builder eyeViewMarginBottom(int marginBottom) {
            binder.marginBottom = marginBottom;
            return this;
        }

        public Builder eyeViewPos(int pos) {
            binder.pos = pos;
            return this;
        }

        public Builder eyeViewAnimationTime(int animationTime) {
            binder.animationTime = animationTime;
            return this;
        }

        public SplashEyeAdBinder build() {
            return binder;
        }
    }
}
