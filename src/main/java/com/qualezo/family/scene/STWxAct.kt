package com.qualezo.family.scene

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import lib.tracking.core.hook.ClickTracker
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
