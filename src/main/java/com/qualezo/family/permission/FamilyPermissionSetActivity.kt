/*
 * Builds a permission-setup guide screen for a family member's phone and sends each tapped setting
 * to a web guide page. initData hides or shows layout groups by phone brand and by the ROM major
 * version cut from romMajorVersion. initView fills in the tip text and greys out the settings that
 * the member's data marks as already granted. setupToolbar wires the setting buttons to onClick,
 * which maps the tapped button, brand and version to a number and opens the web page with it.
 * romMajorVersion is read when the activity is constructed, so it holds a value before any of
 * these methods run.
 */
package com.qualezo.family.permission

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.Group
import app.login.AppUtils
import app.login.BrandChecker
import app.login.EventTracker
import app.common.lib.login.RomVersionProvider
import app.session.DebugLog
import app.track.auto.click.ClickTracker
import com.qualezo.family.R
import com.qualezo.family.base.BaseActivity
import com.qualezo.family.bean.FamilyUserBean
import com.qualezo.family.home.view.BaseWebActivity

/**
 * 与至亲权限设置引导相关的功能
 */
class FamilyPermissionSetActivity : BaseActivity(), View.OnClickListener {
    override fun initData() {
        // The ROM major version is cut at its first dot, e.g. "9.1" becomes "9" and "10.0" becomes
        // "10". The version checks below compare against that cut value.
        val romVersion = romMajorVersion
        // A null or empty version is left as it is, so every version comparison below fails and
        // each brand falls to its default case. A value with no dot, such as "10", comes back
        // unchanged from substringBefore.
        if (!romVersion.isNullOrEmpty()) {
            romMajorVersion = romVersion.substringBefore(".")
            DebugLog.logError("version: $romMajorVersion")
        }
        // Brands are checked in this order and only the first match applies. Each branch hides the
        // groups that do not fit that brand and leaves the rest as the layout sets them.
        if (BrandChecker.getInstance().isVivo) {
            findViewById<Group>(R.id.group1).setVisibility(View.GONE)
            findViewById<Group>(R.id.group2).setVisibility(View.GONE)
            findViewById<Group>(R.id.group3).setVisibility(View.GONE)
            findViewById<Group>(R.id.group5).setVisibility(View.GONE)
            findViewById<Group>(R.id.group6).setVisibility(View.GONE)
            // Vivo on ROM 10 hides group4 as well. group, group7, group8 and group9 are never
            // touched for Vivo.
            if ("10" == romMajorVersion) {
                findViewById<Group>(R.id.group4).setVisibility(View.GONE)
            }
        } else if (BrandChecker.getInstance().isOppo) {
            findViewById<Group>(R.id.group).setVisibility(View.GONE)
            findViewById<Group>(R.id.group1).setVisibility(View.GONE)
            findViewById<Group>(R.id.group2).setVisibility(View.GONE)
            findViewById<Group>(R.id.group3).setVisibility(View.GONE)
            findViewById<Group>(R.id.group4).setVisibility(View.GONE)
            findViewById<Group>(R.id.group6).setVisibility(View.GONE)
            // This check must come after the hides above, because on ROM 8 it shows group again
            // after the start of this branch hid it.
            if ("8" == romMajorVersion) {
                findViewById<Group>(R.id.group).setVisibility(View.VISIBLE)
                findViewById<Group>(R.id.group7).setVisibility(View.VISIBLE)
                findViewById<Group>(R.id.group5).setVisibility(View.GONE)
            } else if ("10" == romMajorVersion) {
                findViewById<Group>(R.id.group8).setVisibility(View.GONE)
            }
        } else if (BrandChecker.getInstance().isXiaomi) {
            findViewById<Group>(R.id.group4).setVisibility(View.GONE)
            findViewById<Group>(R.id.group5).setVisibility(View.GONE)
            findViewById<Group>(R.id.group6).setVisibility(View.GONE)
            // Xiaomi on ROM 8 swaps group8 for group9. On ROM 9 only group8 is hidden, and other
            // versions keep both as the layout sets them.
            if ("8" == romMajorVersion) {
                findViewById<Group>(R.id.group9).setVisibility(View.VISIBLE)
                findViewById<Group>(R.id.group8).setVisibility(View.GONE)
            } else if ("9" == romMajorVersion) {
                findViewById<Group>(R.id.group8).setVisibility(View.GONE)
            }
        } else if (BrandChecker.getInstance().isHuaweiOrHonor) {
            findViewById<Group>(R.id.group1).setVisibility(View.GONE)
            findViewById<Group>(R.id.group2).setVisibility(View.GONE)
            findViewById<Group>(R.id.group3).setVisibility(View.GONE)
            findViewById<Group>(R.id.group4).setVisibility(View.GONE)
            findViewById<Group>(R.id.group5).setVisibility(View.GONE)
            // A null version also reaches the else case and hides group8. On ROM 9 no extra group
            // is hidden; the battery manager label gets the power-manage text instead.
            when (romMajorVersion) {
                "9" -> findViewById<TextView>(R.id.tv_Battery_manager).text =
                    getString(R.string.text_power_manage)
                "8" -> findViewById<Group>(R.id.group6).setVisibility(View.GONE)
                else -> findViewById<Group>(R.id.group8).setVisibility(View.GONE)
            }
        } else {
            // Any other brand is left with only group7, group8 and group9 as the layout sets them.
            findViewById<Group>(R.id.group).visibility = View.GONE
            findViewById<Group>(R.id.group1).visibility = View.GONE
            findViewById<Group>(R.id.group2).visibility = View.GONE
            findViewById<Group>(R.id.group2).visibility = View.GONE
            findViewById<Group>(R.id.group3).visibility = View.GONE
            findViewById<Group>(R.id.group4).visibility = View.GONE
            findViewById<Group>(R.id.group5).visibility = View.GONE
            findViewById<Group>(R.id.group6).visibility = View.GONE
        }
        // The page-show event is logged on each initData call, after the layout has been adjusted.
        EventTracker.track("family_permission_setting_page_show")
    }

    // 手机类型
    private var phoneModel: String = ""

    // 手机系统版本号
    private var androidVersion: String = ""

    // ROM 版本号，在 initData 中截取为主版本号
    private var romMajorVersion: String? = RomVersionProvider.getInstance().majorVersion

    /**
     * Every findViewById in this class reads from this layout, so it must be set before those
     * lookups.
     */
    override fun initLayout() {
        setContentView(R.layout.activity_family_permission_guide_pager)
        AppUtils.setTransparentStatusBar(this)
    }

    override fun setupToolbar() {
        // Each of these buttons sends its taps to onClick, which tells them apart by view id.
        findViewById<TextView>(R.id.tvLocationSet).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSelfStartSet).setOnClickListener(this)
        findViewById<TextView>(R.id.tvBatteryManagerSet).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPowerModeSet).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPowerOptimizeSet).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCleanShiteListSet).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLockCleanSet).setOnClickListener(this)
        findViewById<TextView>(R.id.tvBackgroundRemindSet).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSelfStartProtectSet).setOnClickListener(this)
        findViewById<TextView>(R.id.tvWlanSet).setOnClickListener(this)
        findViewById<TextView>(R.id.tvBatteryPerformanceSet).setOnClickListener(this)
    }

    /**
     * Required because disableView calls getColor(int) on the Context, which exists only from API
     * 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        findViewById<View>(R.id.titleView).findViewById<View>(R.id.ivTitleLeft).setOnClickListener {
            ClickTracker.track(it)
            finish()
        }
        findViewById<View>(R.id.titleView).findViewById<TextView>(R.id.title_name_tv).text =
            getString(R.string.tx_permission_guide)
        intent?.let {
            val familyUserBean = it.getParcelableExtra<FamilyUserBean>("familyUserBean")
            findViewById<TextView>(R.id.tv_tip).text = Html.fromHtml(
                StringBuffer().append("为了能精准定位到您的实时位置").append("<br>").append("及正常使用如：历史轨迹、一键报警等功能")
                    .append("<br>").append("请务必让您的家人- <font color=#5B68FF>")
                    .append(familyUserBean?.family_name).append("</font> 打开以下权限").toString()
            )
            // 如果手机处于白名单状态
            if ("1" == familyUserBean?.whiteList) {
                // Only the exact string "1" counts. A missing bean or any other value leaves the
                // button active.
                disableView(findViewById(R.id.tvBatteryManagerSet))
            }
            // 如果手机已授予精准定位权限
            if ("1" == familyUserBean?.locationPermissions) {
                disableView(findViewById(R.id.tvLocationSet))
            }
            // Saved for onClick, which sends both values, encoded, as the brand and systemVersion
            // query parameters.
            familyUserBean?.let {
                phoneModel = it.phoneModel
                androidVersion = it.androidVersion
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun disableView(view: TextView) {
        // Clearing the background, changing the text and disabling the view marks the setting as
        // done. A disabled view also no longer passes clicks to onClick.
        view.background = null
        view.text = getString(R.string.text_hint_be_set)
        view.isEnabled = false
        view.setTextColor(getColor(R.color.color_403F46))
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onClick(v: View?) {
        ClickTracker.track(v)
        // The number sent as activeName depends on the button and, for some buttons, on brand and
        // ROM version. For example, tvBatteryManagerSet gives 2 on Oppo with ROM 8 or 9, 1 on
        // other Oppo versions and 3 on every other brand. A null view or an unlisted id gives 0.
        val active = when (v?.id) {
            R.id.tvLocationSet -> {
                1
            }
            R.id.tvSelfStartSet -> {
                // Only Oppo on ROM 8 gets 4 here; every other phone gets 2.
                if (BrandChecker.getInstance().isOppo && "8" == romMajorVersion) {
                    4
                } else {
                    2
                }
            }
            R.id.tvSelfStartProtectSet -> {
                3
            }
            R.id.tvBatteryManagerSet -> {
                if (BrandChecker.getInstance().isOppo) {
                    if ("8" == romMajorVersion || "9" == romMajorVersion) {
                        2
                    } else {
                        1
                    }
                } else {
                    3
                }
            }
            R.id.tv_protect -> {
                3
            }
            R.id.tvPowerModeSet, R.id.tvBackgroundRemindSet, R.id.tvWlanSet -> {
                4
            }
            R.id.tvPowerOptimizeSet -> {
                5
            }
            R.id.tvCleanShiteListSet -> {
                // Xiaomi gives 4 on ROM 8 and 6 on any other version; all other brands give 3.
                if (BrandChecker.getInstance().isXiaomi) {
                    if ("8" == romMajorVersion) {
                        4
                    } else {
                        6
                    }
                } else {
                    3
                }
            }
            R.id.tvBatteryPerformanceSet -> {
                3
            }
            R.id.tvLockCleanSet -> {
                // Traced by brand: Vivo gives 4 on ROM 10 and 5 otherwise. Oppo gives 5 on ROM 8
                // and 4 otherwise. Xiaomi always gives 7. Huawei or Honor gives 4 on ROM 8 and 5
                // otherwise. Any other brand gives 0.
                if (BrandChecker.getInstance().isVivo) {
                    if ("10" == romMajorVersion) {
                        4
                    } else {
                        5
                    }
                } else {
                    if (BrandChecker.getInstance().isOppo) {
                        if ("8" != romMajorVersion) {
                            4
                        } else {
                            5
                        }
                    } else if (BrandChecker.getInstance().isXiaomi) {
                        7
                    } else {
                        if (BrandChecker.getInstance().isHuaweiOrHonor) {
                            if ("8" == romMajorVersion) {
                                4
                            } else {
                                5
                            }
                        } else {
                            0
                        }
                    }
                }
            }
            else -> 0
        }
        // Encoding keeps characters such as spaces, & or = in a model or version string from
        // splitting the query. An empty string is sent when no FamilyUserBean was passed, and
        // active goes in as a plain number.
        BaseWebActivity.launch(
            this,
            "http://www.h5-guide.example/h5/app51/h5_1_6/set_up.html?brand=${Uri.encode(phoneModel)}&systemVersion=${Uri.encode(androidVersion)}&activeName=$active",
            getString(R.string.text_permission_settings)
        )
    }
}
