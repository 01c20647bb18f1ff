/*
 * Hosts an H5 VIP page in a web view and turns the page's bridge calls into payment orders. A JS
 * pay handler or the package dialog sends a RechargeBean to the presenter, which answers through
 * onPayOrder. That method routes the order by type to the WeChat SDK, Alipay, Alipay deduction
 * signing or the aggregate payment client. Success from Alipay, from the openVipSuccess event or
 * from onPayStatus goes through notifyPaySuccess to answer the stored JS callback, and each of
 * those paths then reloads VIP info. taskKey and taskPrice come from the intent's task extras or
 * the page payload, and they pick the analytics label reported after a purchase.
 */
package com.qualezo.family.vip

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qualezo.family.App
import com.qualezo.family.R
import com.qualezo.family.base.MvpActivity
import com.qualezo.family.bean.BaseBean
import com.qualezo.family.bean.PayOrderBean
import com.qualezo.family.bean.PayStatusBean
import com.qualezo.family.bean.PaySubscribeResult
import com.qualezo.family.bean.RechargeBean
import com.qualezo.family.jswebview.ActivityWebView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.qualezo.family.jswebview.WebLoadingView
import lib.aggregate.pay.api.AggregatePayClient
import lib.aggregate.pay.api.AggregatePayRequest
import lib.authsign.client.api.AlipaySignClient
import app.event.EventActions
import app.jsbridge.BridgeHandler
import app.jsbridge.ResultCallback
import app.jsbridge.WebViewBridge
import lib.family.core.pay.presenter.VipPresenter
import lib.family.core.pay.view.PayView
import app.login.AuthHelper
import app.login.EventTracker
import app.login.ToastUtils2
import app.ui.dialog.DialogHelper
import app.login.AppUtils
import app.session.UserSession
import app.track.auto.click.ClickTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class VipActivity : MvpActivity<VipPresenter>(), PayView {
    /**
     * Holds the callback from the latest pay request sent by the page. Each pay handler call
     * replaces it, and notifyPaySuccess clears it, so a stored callback is answered at most once.
     */
    private var jsCallback: ResultCallback? = null
    /**
     * Shows the experience package dialog, and payDialog shows the channel choice.
     * handleTaskIntent dismisses both before it opens a new one.
     */
    private var taskDialog: Dialog? = null
    private var payDialog: Dialog? = null
    /**
     * Set only from the intent's task_price extra and reported as package_price.
     */
    private var taskPrice: String? = null
    /**
     * -100 means no task. handleTaskIntent ignores negative keys, and reportPackagePurchase
     * reports nothing for keys outside its table.
     */
    private var taskKey: Int = -100
    /**
     * Lazy lookups resolve on first access, so they only work after initLayout has set the content
     * view.
     */
    private val webView by lazy { findViewById<ActivityWebView>(R.id.webView) }
    private val webview_loading_view by lazy { findViewById<WebLoadingView>(R.id.webview_loading_view) }

    override fun createPresenter() = VipPresenter()

    override fun initLayout() {
        setContentView(R.layout.activity_vip)
    }

    override fun initView() {
        setupWebView()
        // Defaults to "未知" when the extra is absent, and is null when the intent has no extras at
        // all.
        val source = intent.extras?.getString("source", "未知")
        EventTracker.track("vip_page_show", Pair("source", source))
        handleTaskIntent(intent)
    }

    override fun initData() {}

    override fun setupToolbar() {
        // After login, a token held by the bridge is bound through the presenter, and onBindResult
        // then reloads the page. Without a token, the page is reloaded directly with the current
        // mobile number.
        LiveEventBus.get(EventActions.loginSuccess, String::class.java).observe(this, Observer {
            val js = WebViewBridge.getInstance()
            if (!TextUtils.isEmpty(js.token)) {
                presenter?.bindToken(WebViewBridge.getInstance().token)
            } else {
                val url =
                    "https://www.vip-pages.example/h5/app51/h5_1_6_1/user_vip.html?phone=${UserSession.mobile}&channel=${AppUtils.getChannelName(this)}"
                webView?.setLoadUrl(url)
            }
        })
        // Payment success that arrives as an event is reported with the WeChat label, the path
        // used when no direct Alipay result arrives here.
        LiveEventBus.get(
            EventActions.openVipSuccess,
            String::class.java
        ).observe(this, Observer { notifyPaySuccess(); reportPackagePurchase("微信");refreshUserInfo() })
    }

    /**
     * type is the channel string given to presenter.recharge, and any other value does nothing.
     */
    override fun onPayOrder(b: PayOrderBean, type: String) = when (type) {
        "wx_pay" -> payWithWeChatSdk(b)
        "aliPay" -> payWithAliPay(b)
        "alipay_subscribe" -> subscribeAlipay(b)
        else -> {}
    }

    /**
     * error_code 0 marks the coupon as received and reloads the page so it reflects the new state.
     * Any other code toasts the server message.
     */
    override fun onBindResult(b: BaseBean<*>?) {
        if (b!!.error_code == 0) {
            UserSession.couponReceived = true
            val url =
                "https://www.vip-pages.example/h5/app51/h5_1_6_1/user_vip.html?phone=${UserSession.mobile}&channel=${
                    AppUtils.getChannelName(App.appContext)
                }"
            webView?.setLoadUrl(url)
        } else ToastUtils2.showShortToastCentered(b.msg)
    }

    override fun onPayStatus(b: PayStatusBean?) {
        // Only status 2 counts as paid. Null or other statuses leave the JS callback pending.
        if (b?.status == 2) {
            notifyPaySuccess()
            refreshUserInfo()
        }
    }

    private fun notifyPaySuccess() {
        // Sends {"paySuccess":true} to the page, then drops the callback so a second success
        // signal cannot answer it again.
        jsCallback?.onResult(JSONObject().apply { put("paySuccess", true) }.toString())
        jsCallback = null
        taskDialog?.dismiss()
    }

    private fun setupWebView() {
        val url =
            "https://www.vip-pages.example/h5/app51/h5_1_6_1/user_vip.html?phone=${UserSession.mobile}&channel=${
                AppUtils.getChannelName(App.appContext)
            }"
        // The loading view is given the same URL that the web view loads.
        webview_loading_view!!.setUrl(url)
        webView.setLoadUrl(url)
        webView.attachLoadingLayout(null, webview_loading_view)
        // Shared bridge handlers are registered before the page-specific pay and close handlers.
        WebViewBridge.getInstance().registerHandlers(webView)
        webView.registerHandler("wx_pay",
            object : BridgeHandler {
                override fun handle(data: String?, callback: ResultCallback?) {
                    // When WeChat is missing, the callback is not stored, so the page gets no
                    // reply for this request.
                    if (App.wxApi.isWXAppInstalled) {
                        jsCallback = callback
                        startRecharge(data ?: "", "wx_pay")
                    } else ToastUtils2.showLongToastLarge("未安装微信客户端！")
                }
            })
        webView.registerHandler("zfb_pay", object : BridgeHandler {
            override fun handle(data: String?, callback: ResultCallback?) {
                jsCallback = callback
                startRecharge(data ?: "", "aliPay")
            }
        })
        webView.registerHandler("alipay_subscribe", object : BridgeHandler {
            override fun handle(data: String?, callback: ResultCallback?) {
                jsCallback = callback
                startRecharge(data ?: "", "alipay_subscribe")
            }
        })
        webView.registerHandler("closeWebView", object : BridgeHandler {
            override fun handle(data: String?, callback: ResultCallback?) {
                finish()
            }
        })
        // On a load error, the web view is swapped for the error layout. Its retry button reloads
        // the same URL and swaps the views back.
        webView.setErr(object : ActivityWebView.OnErrorListener {
            override fun onError() {
                webView.visibility = View.GONE
                findViewById<View>(R.id.error_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.add_submit_tv).text = webView.context.getString(
                    R.string.tag_retry)
                findViewById<TextView>(R.id.add_submit_tv).setOnClickListener {
                    ClickTracker.track(it)
                    webView.setLoadUrl(url)
                    findViewById<View>(R.id.error_layout).visibility = View.GONE
                    webView.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun startRecharge(json: String, channel: String) {
        // An empty or malformed payload starts no order.
        val bean = try {
            // Gson returns null for an empty string, so the elvis return covers both an empty
            // payload and a malformed one.
            Gson().fromJson(json, RechargeBean::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return
        // A payload's task_key overrides the intent's key, so the reported label follows the
        // latest order.
        taskKey = bean.task_key
        presenter?.recharge(bean, channel)
    }

    private fun handleTaskIntent(intent: Intent?) {
        // A missing key yields -100 and missing extras yield null, and the check below returns on
        // both.
        val key = intent?.extras?.getInt("task_key", -100)
        val title = intent?.extras?.getString("task_title")
        val price = intent?.extras?.getString("task_price")
        if (key == null || key < 0) return
        taskKey = key
        taskPrice = price
        // Closing any open dialogs keeps a task intent that arrives through onNewIntent from
        // stacking a second pair.
        taskDialog?.dismiss()
        payDialog?.dismiss()
        taskDialog = DialogHelper.showExperiencePackageDialog(this,
            key,
            title,
            price,
            object : DialogHelper.ActionListener {
                override fun onConfirm() {
                    // The channel choice opens only when checkLoginOrRedirect returns true.
                    if (UserSession.checkLoginOrRedirect(this@VipActivity)) {
                        showPayChannelDialog(key)
                    }
                }
            })
    }

    private fun showPayChannelDialog(packageKey: Int) {
        // Confirm pays with WeChat and cancel pays with Alipay, both for the chosen package with a
        // zero second argument. These orders store no new JS callback.
        payDialog = DialogHelper.showChoiceDialog(this, object : DialogHelper.ChoiceDialogListener {
            override fun onConfirm() {
                if (App.wxApi.isWXAppInstalled) presenter?.recharge(RechargeBean(packageKey, 0), "wx_pay") else ToastUtils2.showLongToastLarge("未安装微信客户端！")
            }

            override fun onCancel() {
                presenter?.recharge(RechargeBean(packageKey, 0), "aliPay")
            }
        })
    }

    /**
     * Orders whose pay_channel is "aggregate_payment" go through AggregatePayClient instead of the
     * native SDKs.
     */
    private fun isAggregatePayment(channel: String?) = channel == "aggregate_payment"

    private fun payAggregateRequest(appPayRequest: String) {
        AggregatePayClient.from(this).pay(AggregatePayRequest().apply {
            payType = "04"
            payInfo = appPayRequest
        })
    }

    private fun payWithWeChatSdk(b: PayOrderBean) {
        if (isAggregatePayment(b.pay_channel)) {
            AggregatePayClient.from(this).pay(AggregatePayRequest().apply {
                payType = "01"
                payInfo = b.appPayRequest
            })
        } else {
            // Builds the SDK request from the order's signed fields, with a fixed package value.
            val req = PayReq().apply {
                appId = "YOUR_WECHAT_APP_ID"
                partnerId = b.partnerid
                prepayId = b.prepayid
                packageValue = "Sign=WXPay"
                nonceStr = b.noncestr
                timeStamp = b.timestamp
                sign = b.sign
            }
            App.wxApi.sendReq(req)
        }
    }

    private fun payWithAliPay(b: PayOrderBean) {
        if (isAggregatePayment(b.pay_channel)) {
            // A null appPayRequest on an aggregate order starts nothing.
            b.appPayRequest?.let { payAggregateRequest(it) }
            return
        }
        // payV2 blocks until Alipay finishes, so it runs on IO, and its result is handled on Main
        // because it touches UI and the JS callback.
        GlobalScope.launch(Dispatchers.IO) {
            val result = PayTask(this@VipActivity).payV2(b.pay_str, true)
            withContext(Dispatchers.Main) {
                // Only resultStatus "9000" counts as success. A missing key turns into the string
                // "null" and takes the failure toast.
                if (TextUtils.equals(result["resultStatus"].toString(), "9000")) {
                    ToastUtils2.showShortToastCentered("支付成功")
                    notifyPaySuccess()
                    reportPackagePurchase("支付宝")
                    refreshUserInfo()
                } else ToastUtils2.showShortToastCentered("支付失败")
            }
        }
    }

    private fun subscribeAlipay(b: PayOrderBean) {
        AlipaySignClient(this).sign("alipay_result", AlipaySignClient.SignType.Deduct, mapOf("sign_params" to b.pay_str), object : AlipaySignClient.SignCallback {
            override fun onSignResult(code: Int, message: String?, bundle: Bundle?) {
                // Sign codes other than 9000 are dropped silently. On 9000, the agreement response
                // JSON must carry code "10000" for the presenter to confirm the subscription by
                // order number, and otherwise its subMsg is toasted.
                if (code == 9000) {
                    bundle?.getString("alipay_user_agreement_page_sign_response")?.let {
                        val r = Gson().fromJson(it, PaySubscribeResult::class.java)
                        if (r.code == "10000") presenter?.confirmSubscribe(b.order_number)
                        else ToastUtils2.showShortToastCentered(r.subMsg)
                    }
                }
            }
        }, true)
    }

    private fun reportPackagePurchase(paymentMethod: String) {
        // Keys without a label return before reporting, for example the default -100.
        val packageType = when (taskKey) {
            1031 -> "首页体验套餐"
            1028 -> "外部第一种套餐"
            1029 -> "外部第二种套餐"
            1030 -> "外部第三种套餐"
            2001 -> "应用外套餐"
            else -> return
        }
        reportPaySuccessPop(packageType, paymentMethod)
    }

    private fun reportPaySuccessPop(packageType: String, paymentMethod: String) {
        // The discount and automatic renewal flags are always sent as "0".
        EventTracker.track(
            "pay_success_pop_show", *arrayOf(
                Pair("package_type", packageType),
                Pair("package_price", taskPrice),
                Pair("pay_phone_number", UserSession.mobile),
                Pair("is_Discount", "0"),
                Pair("payment_method", paymentMethod),
                Pair("is_automatic_renewal", "0")
            )
        )
    }

    // Back presses are forwarded to the H5 page instead of closing the activity.
    override fun onBackPressed() {
        // The page's reply is ignored, and the activity closes only when the page calls
        // closeWebView.
        webView?.callHandler("requestH5Api", "", EmptyJsCallback)
    }

    override fun onDestroy() {
        // The web view's children are removed before it is destroyed, after the base class has
        // torn down.
        super.onDestroy(); webView.removeAllViews(); webView.destroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused activity shows the new task's dialog without reloading the page.
        handleTaskIntent(intent)
    }

    private fun refreshUserInfo() {
        // Reloads VIP status with the session token, so the app reflects the purchase.
        AuthHelper.loadVipInfo(UserSession.token)
    }
}
