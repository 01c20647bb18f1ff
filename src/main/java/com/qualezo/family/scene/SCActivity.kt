/*
 * Clears the cache through CacheManager, calls WechatGuide.waitFor with 5000 ms, then finishes
 * without setting a layout.
 */
package com.qualezo.family.scene

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cleaner.core.CacheManager
import app.login.WechatGuide

class SCActivity : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        CacheManager.clearCache(this, true)
        WechatGuide
            .waitFor(5000L)
        finish()
    }
}
