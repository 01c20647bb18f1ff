/*
 * Shows a full-screen alert that a family member has arrived at or left a place. launch takes an
 * intent from the caller, points it at this activity with NEW_TASK, and passes it to
 * ForegroundNotifier as a full-screen notification instead of starting it directly. initData
 * copies the type, name, time and label extras into fields and renders them through showContent.
 * Type 7 produces the arrival text, type 6 the leaving text, and any other type leaves the content
 * view untouched. The close icon simply finishes, while the action button logs an event and opens
 * MainActivity.
 */
package com.qualezo.family.scene

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.qualezo.family.MainActivity
import com.qualezo.family.R
import com.qualezo.family.base.BaseActivity
import app.track.auto.click.ClickTracker
import app.login.EventTracker
import app.session.ForegroundNotifier

class ArriveLeaveRemindActivity : BaseActivity() {
    /**
     * Nullable because getIntent()?.getIntExtra yields null when there is no intent. The default
     * of 0 matches neither branch in showContent or trackCloseAction.
     */
    var activityType: Int? = 0
    var name: String? = null
    var time: String? = null
    var label: String? = null

    companion object {
        /**
         * Changes the caller's intent in place, so the extras the caller put on it are the ones
         * initData later reads.
         */
        fun launch(context: Context, intent: Intent) {
            intent.setClass(context, ArriveLeaveRemindActivity::class.java)
            // Starting an activity from a context that is not an Activity requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ForegroundNotifier.showFullScreenNotification(intent)
        }
    }

    override fun setupToolbar() {
    }

    override fun initData() {
        activityType = getIntent()?.getIntExtra("type", 0)
        name = getIntent()?.getStringExtra("name")
        time = getIntent()?.getStringExtra("time")
        label = getIntent()?.getStringExtra("label")
        showContent()
    }

    override fun initLayout() {
        setContentView(R.layout.arrive_leave_layout)
    }

    override fun initView() {
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            ClickTracker.track(it)
            finish()
            overridePendingTransition(R.anim.animation_zoom_in, R.anim.animation_zoom_out)
        }
        findViewById<TextView>(R.id.tvAction).setOnClickListener {
            ClickTracker.track(it)
            returnToMain()
        }
        // From API 28 on, lets the window extend into the display cutout on short edges. Any
        // exception while applying the attributes is swallowed.
        val attributes: WindowManager.LayoutParams = window.attributes
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            window.setAttributes(attributes)
        } catch (e: Exception) {
        }
    }

    /**
     * The values are concatenated straight into the HTML, so a missing extra shows up as the text
     * "null" in the message.
     */
    fun showContent() {
        if (activityType == 7) {
            findViewById<TextView>(R.id.tvContent).text =
                Html.fromHtml("您的家人<font color='#5278FF'>" + name + "</font>于<font color='#5278FF'>" + time + "</font> 到达地点 <font color='#5278FF'>" + label + "</font>")
            EventTracker.track("arrival_location_pop_show")
        } else if (activityType == 6) {
            findViewById<TextView>(R.id.tvContent).text =
                Html.fromHtml("您的家人<font color='#5278FF'>" + name + "</font>于<font color='#5278FF'>" + time + "</font> 已离开地点 <font color='#5278FF'>" + label + "</font>")
            EventTracker.track("leave_location_pop_show")
        }
    }

    /**
     * Logs the button event before leaving, then opens MainActivity and closes this alert with the
     * same zoom animation as the close icon.
     */
    fun returnToMain() {
        trackCloseAction()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
        overridePendingTransition(R.anim.animation_zoom_in, R.anim.animation_zoom_out)
    }

    /**
     * Only types 6 and 7 send an event; any other type logs nothing.
     */
    fun trackCloseAction() {
        if (activityType == 6) {
            EventTracker.track("leave_location_pop_button_click")
        } else if (activityType == 7) {
            EventTracker.track("arrival_location_pop_button_click")
        }
    }

    /**
     * requestWindowFeature must be called before any content is set, so it is placed ahead of
     * super.onCreate, along with the fullscreen flag.
     */
    override fun onCreate(bundle: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(bundle)
    }
}
