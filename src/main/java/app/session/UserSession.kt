package app.session

import android.app.Activity
import android.content.Context
import app.data.userdb.UserInfoDao
import app.login.AuthHelper
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.bumptech.glide.request.RequestOptions
import com.qualezo.family.App
import com.qualezo.family.bean.VipUserBean
import com.qualezo.family.user.view.LoginUserActivity

/**
 * The signed-in user: token (Prefs TOKEN, "" when signed out), user and VIP info, agreement and
 * coupon flags, and the way to sign in.
 */
object UserSession {

    @JvmStatic
    val token: String
        get() = Prefs.get("TOKEN", "") as String

    @JvmStatic
    val mobile: String
        get() = App.userInfo?.mobile ?: ""

    @JvmStatic
    @get:JvmName("isCouponReceived")
    var couponReceived: Boolean
        get() = Prefs.get("coupon_received", false) as Boolean
        set(value) = Prefs.put("coupon_received", value)

    @JvmStatic
    fun isLoggedIn(): Boolean = token.isNotEmpty()

    @JvmStatic
    fun getVipInfo(): VipUserBean? = App.vipUser

    @JvmStatic
    fun isVip(): Boolean = getVipInfo()?.is_vip == 1

    /** Features are open to all where this channel sells no VIP. */
    @JvmStatic
    fun isFeatureAvailable(): Boolean = !VipControl.shouldShowVipEntry()

    @JvmStatic
    fun isAgreementAgreed(): Boolean = Prefs.get("agreement_agree", false) as Boolean

    /** True when signed in; else starts sign-in (one-tap first when oneTap) and gives false. */
    @JvmStatic
    @JvmOverloads
    fun checkLoginOrRedirect(context: Context, oneTap: Boolean = true): Boolean {
        if (isLoggedIn()) return true
        if (oneTap) AuthHelper.startPhoneVerifyLogin(context) else openLoginActivity(context)
        return false
    }

    @JvmStatic
    fun openLoginActivity(context: Context) = LoginUserActivity.start(context)

    /** After the account is closed. */
    @JvmStatic
    fun logout(context: Context) = logoutFromApp(context)

    @JvmStatic
    fun logoutFromApp(context: Context) {
        Prefs.put("TOKEN", "")
        App.userInfo = null
        App.vipUser = null
        UserInfoDao(context).clearUserInfo()
    }

    @JvmStatic
    fun createRepository(): UserInfoDao = UserInfoDao(App.appContext)

    /** Fetches the number for one-tap sign-in ahead, while signed out. */
    @JvmStatic
    fun preLoginVerify(activity: Activity) {
        if (!isLoggedIn() && JVerificationInterface.checkVerifyEnable(activity)) {
            JVerificationInterface.preLogin(activity, 5000) { code, msg ->
                DebugLog.logErrorMessage("jverification", "preLogin code=$code,msg=$msg")
            }
        }
    }

    /** Glide options of the round avatars. */
    @JvmStatic
    fun avatarOptions(): RequestOptions = RequestOptions().circleCrop()
}
