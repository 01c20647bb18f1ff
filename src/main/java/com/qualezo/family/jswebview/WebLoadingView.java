package com.qualezo.family.jswebview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * What ActivityWebView shows while its page loads: a spinner and the site being opened.
 */
public class WebLoadingView extends LinearLayout {
    public TextView urlText;

    public WebLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        urlText = new TextView(context);
        addView(urlText);
    }

    public void setUrl(String url) {
        // Only the host of url follows the label, never its path or query.
        urlText.setText("正在打开 " + Uri.parse(url).getHost());
    }
}
