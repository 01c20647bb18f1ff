/*
 * Shows a one-step instruction overlay for a phone setting. While the hand image stays visible, it
 * loops an animation of a hand sliding onto a toggle image that then flips. initView picks the
 * message and the visible parts from the "type" extra and sets settingAlreadyClosed, which decides
 * which toggle drawable is the resting one. startHandAnimation runs the slide and flips the toggle
 * at its end, then after 1500 ms restores it and calls itself again. The loop checks isFinishing
 * and isDestroyed before each step, so it stops once the screen closes.
 */
package com.qualezo.family.permission

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.text.Html
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.login.AppUtils
import app.session.MetricsUtil
import app.track.auto.click.ClickTracker
import com.qualezo.family.R
import com.qualezo.family.base.BaseActivity

/**
 * 引导权限开启动画效果
 */
class GuidePermissionSetActivity : BaseActivity() {
    private var animationRepeatCount = 0

    /**
     * 手机设置中是否已经关闭此开关
     */
    private var settingAlreadyClosed = false
    /**
     * Holds only the latest animator; each pass of the loop replaces it with a new one.
     */
    private var handAnimator //手的动画
            : ObjectAnimator? = null

    override fun initLayout() {
        setContentView(R.layout.activity_guide_permission_set)
        AppUtils.setTransparentStatusBar(this)
    }

    override fun setupToolbar() {
        // A tap on either the close image or the root layout ends the screen.
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            ClickTracker.track(it)
            finish()
        }
        findViewById<RelativeLayout>(R.id.rl_root).setOnClickListener {
            ClickTracker.track(it)
            finish()
        }
    }

    /**
     * Cancelling a running animator still delivers onAnimationEnd, which may flip the toggle and
     * post one more step. That posted step then finds isFinishing true and returns, so the loop
     * ends. overridePendingTransition(0, 0) closes the screen with no transition animation.
     */
    override fun finish() {
        if (handAnimator != null) {
            if (handAnimator!!.isRunning) {
                handAnimator!!.cancel()
                handAnimator = null
            }
        }
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun initView() {
        intent?.let {
            // A missing extra gives 0, which matches no case, so the message stays as the layout
            // sets it and the hand stays visible. Types 1, 2, 4 and 5 hide the hand, so the loop
            // runs only for 3 and for values outside 1 to 5.
            val type = it.getIntExtra("type", 0)
            val sb = StringBuffer()
            when (type) {
                1 // 关闭省电模式
                -> {
                    sb.append("1.关闭<font color=#27C794>").append("【省电模式】</font>").append("<br>")
                        .append("如果已关闭,请勿再操作了")
                    findViewById<TextView>(R.id.tv_msg).text = Html.fromHtml(sb.toString())
                    // Marks the switch as already off, so the toggle starts on the selected
                    // drawable. With the hand hidden, it stays that way.
                    settingAlreadyClosed = true
                    findViewById<RelativeLayout>(R.id.rl_app).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.iv_hand).setVisibility(View.GONE)
                }
                2 // 关闭异常耗电通知管理
                -> {
                    sb.append("1.找到<font color=#27C794>").append("【异常耗电通知】</font>并关闭它")
                        .append("<br>").append("如果已关闭,请勿再操作了")
                    findViewById<TextView>(R.id.tv_msg).text = Html.fromHtml(sb.toString())
                    settingAlreadyClosed = true
                    findViewById<RelativeLayout>(R.id.rl_app).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.iv_hand).setVisibility(View.GONE)
                }
                3 -> {
                    sb.append("1.找到<font color=#27C794>").append("【异常耗电通知】</font>并打开它").append("<br>")
                        .append("2.选择<font color=#27C794>").append("【锁定任务】</font><br>")
                        .append("3.找到<font color=#27C794>").append("【守护家人】</font><br>选择它")
                        .append("如果已选择,请勿再操作了")
                    findViewById<TextView>(R.id.tv_msg).text = Html.fromHtml(sb.toString())
                }
                4 // oppo的耗电管理
                -> {
                    sb.append("找到<font color=#27C794>").append("【耗电管理】</font>并开启").append("<br>")
                    findViewById<ConstraintLayout>(R.id.oppo_layout).setVisibility(View.VISIBLE)
                    findViewById<RelativeLayout>(R.id.rl_app).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.iv_hand).setVisibility(View.GONE)
                }
                5 -> {
                    sb.append("1.找到底部的<font color=#27C794>").append("【高级设置】</font>并打开").append("<br>")
                        .append("2.调整<font color=#27C794>").append("【WLAN休眠策略】</font>为永不休眠<br>")
                    findViewById<TextView>(R.id.tv_msg).text = Html.fromHtml(sb.toString())
                    findViewById<RelativeLayout>(R.id.rl_app).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.iv_hand).setVisibility(View.GONE)
                }
            }
        }
        // 更新按钮
        findViewById<ImageView>(R.id.iv_button).setBackgroundResource(
            if (settingAlreadyClosed) R.drawable.family_permission_selected else R.drawable.family_permission_unselect
        )
        // 更新手
        if (findViewById<ImageView>(R.id.iv_hand).visibility == View.VISIBLE) {
            // The visibility check reads the hand after the type cases have run, and the 200 ms
            // delay comes before the first slide starts.
            findViewById<ImageView>(R.id.iv_button).postDelayed({
                startHandAnimation()
            }, 200)
        }
    }

    override fun initData() {}
    /**
     * Each call builds a new animator and makes the hand visible again before it moves.
     */
    private fun startHandAnimation() {
        animationRepeatCount += 1
        findViewById<ImageView>(R.id.iv_hand).visibility = View.VISIBLE
        val distanceInPx = MetricsUtil.dpToPxViaActivity(this, 64).toFloat()

        // 水平移动动画
        // 从左侧 64dp 处移动回原位
        handAnimator = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.iv_hand), "translationX",
            -distanceInPx, 0f
        )
        // Over 500 ms with an accelerating interpolator, translationX goes from minus that
        // distance to 0. The hand thus slides from left of its laid-out spot back onto it.
        handAnimator?.setDuration(500)
        handAnimator?.setInterpolator(AccelerateInterpolator())
        handAnimator?.start()
        // 监听动画结束
        handAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The callback can arrive after finish has been called or while the activity is
                // being destroyed; the toggle must not change then.
                if (findViewById<ImageView>(R.id.iv_button) == null || isFinishing || isDestroyed) {
                    return
                }
                // At the end of the slide the toggle shows the opposite of its resting drawable,
                // as if the hand had pressed it.
                findViewById<ImageView>(R.id.iv_button).setBackgroundResource(
                    if (settingAlreadyClosed) R.drawable.family_permission_unselect else R.drawable.family_permission_selected
                )
                // After 1500 ms the toggle returns to its resting drawable and the next slide
                // starts. One full cycle therefore lasts about 2000 ms: a 500 ms slide plus the
                // 1500 ms pause.
                findViewById<ImageView>(R.id.iv_button).postDelayed(
                    {
                        if (findViewById<ImageView>(R.id.iv_button) == null || isFinishing || isDestroyed) {
                            return@postDelayed
                        }
                        findViewById<ImageView>(R.id.iv_button).setBackgroundResource(
                            if (settingAlreadyClosed) R.drawable.family_permission_selected else R.drawable.family_permission_unselect
                        )
                        startHandAnimation()
                    },
                    1500 // 延时，单位毫秒
                )
            }
        })
    }

    /**
     * Stops the loop if the activity is destroyed while the animator is still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (handAnimator != null) {
            if (handAnimator!!.isRunning) {
                handAnimator!!.cancel()
                handAnimator = null
            }
        }
    }
}
