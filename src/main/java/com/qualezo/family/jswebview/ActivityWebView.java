package com.qualezo.family.jswebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.jsbridge.BridgeHandler;
import app.jsbridge.ResultCallback;

/**
 * A WebView with a JS bridge. The page calls
 * {@code WebViewJavascriptBridge.callHandler(name, data, function(answer){})} to reach a handler
 * registered here, and registers its own handlers with
 * {@code WebViewJavascriptBridge.registerHandler(name, function(data, answer){})} for callHandler.
 */
public class ActivityWebView extends WebView {
    public static final String TAG = "ActivityWebView";
    /**
     * Injected after every page load. The early return stops a second run from replacing the
     * bridge and its pending callbacks. Page callbacks get ids js_1, js_2 and so on, while native
     * ones use native_N, so the two never collide.
     */
    public static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},hs={},id=0;function s(d){return typeof d==='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={registerHandler:function(n,f){hs[n]=f;},"
            + "callHandler:function(n,d,f){var c='';if(f){c='js_'+(++id);cbs[c]=f;}AppBridge.send(n,d==null?'':s(d),c);},"
            + "_fromNative:function(m){if(m.responseId){var f=cbs[m.responseId];delete cbs[m.responseId];if(f)f(m.data);return;}"
            + "var h=hs[m.handlerName];if(h)h(m.data,function(r){AppBridge.response(m.callbackId,r==null?'':s(r));});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    public interface OnErrorListener {
        void onError();
    }

    public Map<String, BridgeHandler> handlers = new HashMap<>();
    public Map<String, ResultCallback> callbacks = new HashMap<>();
    public int callbackId;
    public OnErrorListener errorListener;
    public WebLoadingView loadingView;

    public ActivityWebView(Context context) {
        this(context, null);
    }

    public ActivityWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Bridge methods run on a WebView background thread, and post moves the work to the UI
        // thread, where the handler and callback maps are used.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(String handlerName, String data, String callbackId) {
                post(() -> dispatch(handlerName, data, callbackId));
            }

            @JavascriptInterface
            public void response(String callbackId, String data) {
                post(() -> {
                    // remove makes each answer count once; an unknown or repeated id is ignored.
                    ResultCallback callback = callbacks.remove(callbackId);
                    if (callback != null) callback.onResult(data);
                });
            }
        }, "AppBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bridge exists in the page only after this runs. Until then, toPage calls are
                // skipped by the window.WebViewJavascriptBridge guard.
                evaluateJavascript(BRIDGE_JS, null);
                if (loadingView != null) loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Subresource errors are ignored; only a main-frame failure reaches the listener.
                if (request.isForMainFrame() && errorListener != null) errorListener.onError();
            }
        });
    }

    public void setLoadUrl(String url) {
        loadUrl(url);
    }

    /** The loading view shows while a page loads; container, when given, receives it. */
    public void attachLoadingLayout(ViewGroup container, WebLoadingView loadingView) {
        // The view is added only when container is given; otherwise the caller places it.
        if (container != null) container.addView(loadingView);
        this.loadingView = loadingView;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** Calls the page's handler; callback gets its answer. */
    public void callHandler(String name, String data, ResultCallback callback) {
        // Ids count up per WebView: native_1, native_2. The callback stays in the map until the
        // page answers.
        String id = "native_" + (++callbackId);
        callbacks.put(id, callback);
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", name).put("data", data).put("callbackId", id);
        } catch (JSONException e) {
            log(e.getMessage());
        }
        toPage(message);
    }

    public void dispatch(String handlerName, String data, String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        log("page calls " + handlerName + " data = " + data);
        // An unknown handler gets no answer, so the page's callback never runs.
        if (handler == null) return;
        handler.handle(data, result -> {
            JSONObject message = new JSONObject();
            try {
                // When the page passed no callback, callbackId is empty and the page ignores this
                // reply.
                message.put("responseId", callbackId).put("data", result);
            } catch (JSONException e) {
                log(e.getMessage());
            }
            toPage(message);
        });
    }

    public void toPage(JSONObject message) {
        // The message's JSON text is spliced in as an object literal.
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._fromNative(" + message + ")", null);
    }

    public void setErr(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
