package app.init

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import android.webkit.WebView

/**
 * Creates one WebView when the main thread is idle, so the first web page opens faster.
 */
class WebViewPreloader {
    companion object {
        fun preloadWebView(context: Context) {
            Looper.myQueue().addIdleHandler {
                WebView(MutableContextWrapper(context.applicationContext)).destroy()
                // Returning false removes the idle handler, so only one WebView is ever created
                // here.
                false
            }
        }
    }
}
