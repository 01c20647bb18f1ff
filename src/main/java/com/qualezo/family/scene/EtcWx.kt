/*
 * Acts as a screen with no UI of its own. In onCreate it applies fullscreen and lock-screen window
 * flags, asks WechatGuide to open WeChat, and finishes at once. Every touch is passed to
 * ClickTracker before normal dispatch.
 */
package com.qualezo.family.scene

import android.annotation.TargetApi
import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import app.track.auto.click.ClickTracker
import app.login.WechatGuide

class EtcWx : Activity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setFullscreenFlags()
        WechatGuide
            .openWechat(this)
        finish()
    }

    /**
     * The show-when-locked and dismiss-keyguard flags let this window appear over the lock screen.
     */
    fun setFullscreenFlags() {
        val decorView = window.decorView
        hideSystemUINavigation(decorView)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    @TargetApi(16)
    fun hideSystemUINavigation(decorView: View) {
        try {
            val viewConfiguration = ViewConfiguration.get(decorView.getContext())
            if (viewConfiguration.hasPermanentMenuKey()) {
                return
            }
            decorView.setSystemUiVisibility(5894)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean { 
        ClickTracker.trackTouch(ev); return super.dispatchTouchEvent(ev)
    }
}
