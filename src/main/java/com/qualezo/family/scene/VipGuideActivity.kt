package com.qualezo.family.scene

import android.content.Context
import android.content.Intent
import android.util.Pair
import android.view.View
import android.widget.TextView
import app.login.EventTracker
import app.login.recordGuideShown
import app.track.auto.click.ClickTracker
import com.qualezo.family.R
import com.qualezo.family.base.BaseActivity
import com.qualezo.family.vip.VipActivity

/**
 * The VIP guide (VipControl.showVipGuide; type 1 leaving the app, 2 unlocking, 3 an expired
 * coupon): names the family member sharing with the user, and leads to VipActivity.
 */
class VipGuideActivity : BaseActivity() {
    companion object {
        fun start(context: Context, shareFamily: String, type: Int) {
            // FLAG_ACTIVITY_NEW_TASK lets start() be called from a context that is not an
            // activity, such as the application.
            context.startActivity(Intent(context, VipGuideActivity::class.java)
                .putExtra("shareFamily", shareFamily).putExtra("type", type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun initLayout() {
        setContentView(R.layout.activity_vip_guide)
    }

    override fun initView() {
        val type = intent.getIntExtra("type", 0)
        val shareFamily = intent.getStringExtra("shareFamily")
        // The showing is recorded on every initView, before the user chooses either button.
        recordGuideShown(type)
        EventTracker.track("vip_guide_show", Pair("type", type.toString()))
        // A missing or empty shareFamily falls back to the general text, so no sentence is shown
        // with a blank name.
        findViewById<TextView>(R.id.tvContent).text =
            if (shareFamily.isNullOrEmpty()) getString(R.string.vip_guide_content) else getString(R.string.vip_guide_family, shareFamily)
        findViewById<View>(R.id.img_close).setOnClickListener {
            ClickTracker.track(it)
            finish()
        }
        findViewById<View>(R.id.tv_open_now).setOnClickListener {
            ClickTracker.track(it)
            startActivity(Intent(this, VipActivity::class.java).putExtra("source", "vip引导"))
            // The guide finishes after VipActivity starts, so going back from the purchase screen
            // skips the guide.
            finish()
        }
    }
}
