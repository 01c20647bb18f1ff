/*
 * Shows a URL in a WebView under a title bar. launch puts "url" and "title" extras into an Intent,
 * and initData reads them, sets the title, configures and loads the WebView, and shows the loading
 * dialog. PageWebClient records page tracking on start and finish and dismisses the dialog when a
 * page finishes. The back icon finishes the screen through AppActivityManager.
 */
package com.qualezo.family.home.view;

import app.track.auto.click.ClickTracker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;

import app.base.AppActivityManager;
import app.login.AppUtils;
import app.session.DebugLog;

public class BaseWebActivity extends BaseActivity   {

    @BindView(R.id.titleBlackIv)
    public ImageView titleBlackIv;
    @BindView(R.id.titleNameTv)
    public TextView titleNameTv;
    /**
     * Default label; initData replaces it with the "title" extra whenever an Intent is present.
     */
    public String title = "守护老人App";
    public String url;
    public Intent launchIntent;
    @BindView(R.id.base_webview)
    public WebView baseWebview;
    /**
     * Extras are read back in initData under the same "url" and "title" keys.
     */
    public static void launch(Context context,String url,String title){
        Intent it = new Intent(context, BaseWebActivity.class);
        it.putExtra("url", url);
        it.putExtra("title", title);
        DebugLog.logErrorMessage("SUN",url);
        context.startActivity(it);
    }


    @Override
    public void initLayout() {

        setContentView(R.layout.base_webview);
        AppUtils.setTransparentStatusBar(this);

    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void initData() {
        launchIntent = getIntent();
        if(launchIntent != null){
            url = launchIntent.getStringExtra("url");
            title = launchIntent.getStringExtra("title");
        }
        titleNameTv.setText(title);
        // LOAD_NO_CACHE makes every load fetch from the network rather than the WebView cache.
        baseWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        baseWebview.getSettings().setJavaScriptEnabled(true);
        baseWebview.setWebChromeClient(new WebChromeClient());
        baseWebview.setWebViewClient(new PageWebClient());
        // setMixedContentMode exists only from API 21, hence the version check; on those versions
        // HTTPS pages cannot load HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            baseWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        baseWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        baseWebview.loadUrl(url);
        // Shown after loadUrl and dismissed only in PageWebClient.onPageFinished.
        loadingDialog.show();
    }

    @Override
    public void initView() {
    }




    /**
     * An inner, non-static class so its callbacks can reach the activity's loadingDialog.
     */
    public class PageWebClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView webView, String url) {
            // Tracking runs in both onPageStarted and onPageFinished, so each load is recorded
            // twice.
            ClickTracker.trackPage(webView,url);
            super.onPageFinished(webView, url);
            loadingDialog.dismiss();
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Only the default handling runs; the loading dialog is left to onPageFinished.
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            ClickTracker.trackPage(webView,url);
            super.onPageStarted(webView, url, favicon);
        }


    }

    @OnClick(R.id.titleBlackIv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBlackIv:
                AppActivityManager.getInstance().finishActivity(this);
                break;

        }
    }
}
