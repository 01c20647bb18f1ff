/*
 * Asks WechatGuide to show its guide, passing false, and finishes during onCreate without a
 * layout. Touches are reported to ClickTracker before normal dispatch.
 */
package com.qualezo.family.scene

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import app.track.auto.click.ClickTracker
import app.login.WechatGuide

class STWxAct : Activity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        WechatGuide
            .showGuide(this, false)
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean { 
        ClickTracker.trackTouch(ev); return super.dispatchTouchEvent(ev)
    }
}
