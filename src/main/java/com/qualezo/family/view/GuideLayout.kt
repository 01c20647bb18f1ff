/*
 * Full-screen onboarding pager that shows three guide images in a ViewPager with a row of dot
 * indicators. Construction inflates the layout and builds both the pages and the dots, then
 * registers this view as the pager's own page listener. Each page change moves the selected dot,
 * swaps the dots for the confirm button on the last page and logs a per-page show event. The
 * confirm button does nothing until setActionListener is called.
 */
package com.qualezo.family.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.login.EventTracker
import app.ui.adapter.ViewPageAdapter
import com.qualezo.family.R
import app.track.auto.click.ClickTracker

class GuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): LinearLayout(context, attrs, defStyle), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager
    private var confirmTv: TextView
    private var dotLayout: LinearLayout

    private var pageViews = mutableListOf<View>()
    private val guideImages = intArrayOf(R.drawable.start_img_011, R.drawable.start_img_02, R.drawable.start_img_03)
    /**
     * Holds one dot per guide image; createDots fills it during init, before the pager can report
     * any selection.
     */
    private lateinit var dotViews: Array<ImageView?>

    init {
        val startView = inflate(context, R.layout.guide_pager_layout, this)
        viewPager = startView.findViewById<ViewPager>(R.id.startViewPager)!!
        confirmTv = startView.findViewById<TextView>(R.id.default_dialog_confirm_tv)!!
        dotLayout = startView.findViewById<LinearLayout>(R.id.dot_layout)!!
        setupPages()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }


    private fun createDots() {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(10, 0, 10, 0)

        dotViews = arrayOfNulls(guideImages.size)
        for (i in guideImages.indices) {
            val iv = ImageView(context)
            iv.layoutParams = params
            // Every dot uses the same image, and only isSelected marks the current page, starting
            // with page 0.
            iv.setImageResource(R.drawable.page_indicator_focused_dark_2)
            iv.isSelected = i == 0
            dotViews[i] = iv
            dotLayout.addView(iv)
        }
    }


    private fun setupPages() {
        pageViews = ArrayList()
        val pageParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        for (i in guideImages.indices) {
            val imageView = ImageView(context)
            imageView.layoutParams = pageParams
            imageView.setBackgroundResource(guideImages[i])
            pageViews.add(imageView)
        }
        // The dots are built before the adapter and listener are attached, so dotViews is ready
        // for the first onPageSelected call.
        createDots()
        viewPager.adapter = ViewPageAdapter(pageViews)
        viewPager.addOnPageChangeListener(this)
        // ViewPager does not report its starting page through onPageSelected, so page 0's show
        // event is logged here, with the same name used in case 0 below.
        EventTracker.track("real-time_positioning_page_show")
    }


    override fun onPageSelected(position: Int) {
        for (i in dotViews.indices) {
            dotViews[i]!!.isSelected = position == i
        }
        // The confirm button replaces the dot indicator on the last page
        if (position == guideImages.size - 1) {
            confirmTv.visibility = View.VISIBLE
            dotLayout.visibility = View.GONE
        } else {
            confirmTv.visibility = View.GONE
            dotLayout.visibility = View.VISIBLE
        }
        // Events are tied to the fixed positions 0 to 2, and any other position logs nothing.
        when (position) {
            0 -> EventTracker.track("real-time_positioning_page_show")
            1 -> EventTracker.track("view_historical_track_page_show")
            2 -> EventTracker.track("urgent_help_page_show")
            else -> {
            }
        }
    }

    fun setActionListener(actionListener: ActionListener?) {
        // Replaces any earlier click listener; each tap logs the click and the event before
        // calling onAction.
        confirmTv.setOnClickListener { v ->
            ClickTracker.track(v)
            EventTracker.track("turn_on_guard_button_click")
            actionListener!!.onAction()
        }
    }


    interface ActionListener {
        fun onAction()
    }
}
