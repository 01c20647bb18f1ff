/*
 * Shows a checklist of phone settings that help the app keep running, and sends the user to the
 * matching system or vendor screen for each row. initData hides ConstraintLayout groups by device
 * brand, so only the rows for that brand stay visible. setupToolbar routes the rows to onClick.
 * For most rows, onClick opens the target screen and then starts GuidePermissionSetActivity on top
 * of it. When the user comes back, onResume re-checks location and battery status and locks the
 * finished rows. initLayout must run before the other hooks, since all of them look up views in
 * permission_set_layout.
 */
package com.qualezo.family.permission

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.qualezo.family.R
import com.qualezo.family.base.BaseActivity
import com.qualezo.family.home.view.BaseWebActivity
import permission.PermissionChecker
import app.track.auto.click.ClickTracker
import lib.app.common.settings.SettingsOpener
import app.login.AppUtils
import app.login.BrandChecker
import app.login.EventTracker
import lib.app.common.util.RomHelper

/**
 * Every findViewById here expects permission_set_layout to be set already. If a view is missing,
 * the lookup returns null and the following call throws.
 */
class PermissionSetActivity : BaseActivity(), View.OnClickListener {

    /**
     * Runs on first display and again after every return from a settings screen opened by onClick,
     * which makes it the place where rows get updated. Rows are only ever marked granted here and
     * never reset, so a permission revoked later keeps showing as done until the activity is
     * recreated.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        super.onResume()
        // Both coarse and fine location must be held, as the tvLocationSet click requests.
        if (PermissionChecker.hasPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            markGranted(findViewById<TextView>(R.id.tvLocationSet))
        }
        // RomHelper decides whether the battery setting counts as done; this screen only reflects
        // its answer.
        if (RomHelper.isBatteryManagerSet(this)) {
            markGranted(findViewById<TextView>(R.id.tvBatteryManagerSet))
        }
    }

    /**
     * Clears the row's background, replaces its label with R.string.opend and disables it, so
     * later taps no longer reach onClick. Context.getColor(int) needs API 23, which is the reason
     * for the M requirement.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun markGranted(tv: TextView) {
        tv.background = null
        tv.text = getString(R.string.opend)
        tv.isEnabled = false
        tv.setTextColor(getColor(R.color.permission_tip_text))
    }

    /**
     * Sets the layout that every later view lookup depends on, and makes the status bar
     * transparent.
     */
    public override fun initLayout() {
        setContentView(R.layout.permission_set_layout)
        AppUtils.setTransparentStatusBar(this)
    }

    /**
     * The when checks brands in the order written and the first match wins, so a device reporting
     * several flags gets only one branch. Setting a Group to GONE hides every view it references.
     * For example, on Xiaomi only group4, group5 and group6 are hidden, so the rows in group,
     * group1, group2 and group3 stay visible. The else branch hides every group, which leaves only
     * the rows that belong to no group.
     */
    override fun initData() {
        when {
            BrandChecker.getInstance().isVivo -> {
                (findViewById<Group>(R.id.group1)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group2)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group3)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group5)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group6)).setVisibility(View.GONE)
            }
            BrandChecker.getInstance().isOppo -> {
                (findViewById<Group>(R.id.group)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group1)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group2)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group3)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group4)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group6)).setVisibility(View.GONE)
            }
            BrandChecker.getInstance().isXiaomi -> {
                (findViewById<Group>(R.id.group4)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group5)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group6)).setVisibility(View.GONE)
            }
            BrandChecker.getInstance().isHuaweiOrHonor -> {
                (findViewById<Group>(R.id.group1)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group2)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group3)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group4)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group5)).setVisibility(View.GONE)
            }
            else -> {
                (findViewById<Group>(R.id.group)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group1)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group2)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group2)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group3)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group4)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group5)).setVisibility(View.GONE)
                (findViewById<Group>(R.id.group6)).setVisibility(View.GONE)
            }
        }
        // Logs the page-shown event on each initData call.
        EventTracker.track("mine_permission_setting_page_show")
    }

    /**
     * Registers this activity as the listener for ten rows. A row missing from this list never
     * reaches onClick, and rows hidden by a group stay registered but cannot be tapped.
     */
    public override fun setupToolbar() {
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
    }

    /**
     * Both lookups go through titleView, so the back and title ids are resolved inside that
     * included header only.
     */
    public override fun initView() {
        (findViewById<View>(R.id.titleView).findViewById<View>(R.id.back)).setOnClickListener {
            ClickTracker.track(it); finish()
        }
        findViewById<View>(R.id.titleView).findViewById<TextView>(R.id.title_name_tv).text = getString(R.string.permission_set)
    }

    /**
     * WrongConstant is suppressed for the whole handler, and the M requirement follows from the
     * calls it makes.
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onClick(v: View?) {
        // Tracking comes before the dispatch, so every tap is recorded, including one with a null
        // view. A null view yields a null id, which matches no branch.
        ClickTracker.track(v); when (v?.id) {
            R.id.tvPowerModeSet -> {
                // A pattern repeated in the try blocks below: open the target screen first, then
                // immediately start the guide activity with a distinct type extra (1 here, 2 to 5
                // in the later branches). If opening the target throws, control jumps to the catch
                // before the guide is started, the error is logged and a short failure toast is
                // shown.
                try {
                    RomHelper.openComponent(this, "com.miui.securitycenter", "com.miui.powercenter.savemode.PowerSaveActivity")
                    startActivity(Intent(this@PermissionSetActivity, GuidePermissionSetActivity::class.java).putExtra("type", 1))
                } catch (e: Exception) {
                    LogUtils.e("SUN", e.message)
                    ToastUtils.showShort("打开界面失败")
                }
            }
            R.id.tvPowerOptimizeSet -> {
                try {
                    RomHelper.openComponent(this, "com.miui.securitycenter", "com.miui.powercenter.PowerSettings")
                    startActivity(Intent(this@PermissionSetActivity, GuidePermissionSetActivity::class.java).putExtra("type", 2))
                } catch (e: Exception) {
                    LogUtils.e("SUN", e.message)
                    ToastUtils.showShort("打开界面失败")
                }
            }
            R.id.tvCleanShiteListSet -> {
                try {
                    RomHelper.openComponent(this, "com.miui.securitycenter", "com.miui.securityscan.ui.settings.SettingsActivity")
                    startActivity(Intent(this@PermissionSetActivity, GuidePermissionSetActivity::class.java).putExtra("type", 3))
                } catch (e: Exception) {
                    LogUtils.e("SUN", e.message)
                    ToastUtils.showShort("打开界面失败")
                }
            }
            // Opens this app's own details page through the standard settings action, using a
            // package URI built from packageName, and then starts the guide with type 4.
            R.id.tvSelfStartProtectSet -> {
                try {
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:$packageName")
                    startActivity(intent)
                    startActivity(Intent(this@PermissionSetActivity, GuidePermissionSetActivity::class.java).putExtra("type", 4))
                } catch (e: Exception) {
                    LogUtils.e("SUN", e.message)
                    ToastUtils.showShort("打开界面失败")
                }
            }
            // Opens a settings-help web page in BaseWebActivity, passing brand and system version
            // from RomHelper. activeName is chosen in the same brand order as initData; on Xiaomi,
            // for example, it is 7, and unmatched brands get 0.
            R.id.tvLockCleanSet -> {
                BaseWebActivity.launch(this, "http://www.webhost.example/h5/app51/h5_1_6/set_up.html?brand=${RomHelper.getBrand()}&systemVersion=${RomHelper.systemVersion}&activeName=${if (BrandChecker.getInstance().isVivo) 5 else if (BrandChecker.getInstance().isOppo) 4 else if (BrandChecker.getInstance().isXiaomi) 7 else if (BrandChecker.getInstance().isHuaweiOrHonor) 5 else 0}", getString(R.string.rom_set))
            }
            // Loads the same page with activeName fixed at 4 for every brand.
            R.id.tvBackgroundRemindSet -> {
                BaseWebActivity.launch(this, "http://www.webhost.example/h5/app51/h5_1_6/set_up.html?brand=${RomHelper.getBrand()}&systemVersion=${RomHelper.systemVersion}&activeName=4", getString(R.string.rom_set))
            }
            // Unlike the other guided rows, this one has no try/catch and sends no type extra.
            R.id.tvSelfStartSet -> {
                SettingsOpener.openAppDetails(this@PermissionSetActivity)
                startActivity(Intent(this@PermissionSetActivity, GuidePermissionSetActivity::class.java))
            }
            R.id.tvLocationSet -> {
                // The row is only marked as granted by the next onResume, which requires both
                // location permissions, so both are requested.
                requestPermission(arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION), 1)
            }
            // Wi-Fi settings come from the standard settings action, and the guide follows with
            // type 5.
            R.id.tvWlanSet -> {
                try {
                    //打开无线网络界面
                    val intent = Intent(android.provider.Settings.ACTION_WIFI_SETTINGS)
                    startActivity(intent)
                    startActivity(Intent(this@PermissionSetActivity, GuidePermissionSetActivity::class.java).putExtra("type", 5))
                } catch (e: Exception) {
                    LogUtils.e("SUN", e.message)
                    ToastUtils.showShort("打开界面失败")
                }
            }
            // Starts no guide. Whether the setting took effect is read back by onResume.
            R.id.tvBatteryManagerSet -> RomHelper.openSettingsPage(this@PermissionSetActivity)
        }
    }
}
