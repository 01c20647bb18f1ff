/*
 * Connects LoginUserActivity to its layout: the constructor looks up each view by id, casts it and
 * stores it in the matching target field. For the six clickable views it also sends every tap to
 * the activity's onClick through a debouncing listener, and keeps each of those views in its own
 * field. unbind must run only once; it clears the target fields and removes those listeners, using
 * the kept views because the target fields are already null by then.
 */
package com.qualezo.family.user.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class LoginUserActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks the binding as already released.
     */
    public LoginUserActivity target;

    /**
     * These hold the clickable views on their own, so unbind can still detach their listeners
     * after the target's fields are set to null.
     */
    public View viewTitleBlackIv;
    public View viewGetCodeTv;
    public View viewUserLoginTv;
    public View viewLoginAgreementTv;
    public View viewCheckView;
    public View viewTvQuickLogin;

    @UiThread
    public LoginUserActivity_ViewBinding(final LoginUserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and uses the description
        // string in that error.
        view = Utils.findRequiredView(source, R.id.title_black_iv, "field 'titleBlackIv' and method 'onClick'");
        target.titleBlackIv = Utils.castView(view, R.id.title_black_iv, "field 'titleBlackIv'", ImageView.class);
        viewTitleBlackIv = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // dispatched, so a double tap cannot send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that take no clicks are found and cast in one call, and no extra reference is kept
        // for them.
        target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
        target.inputPhoneEd = Utils.findRequiredViewAsType(source, R.id.input_phone_ed, "field 'inputPhoneEd'", EditText.class);
        target.inputCodeEd = Utils.findRequiredViewAsType(source, R.id.input_code_ed, "field 'inputCodeEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onClick'");
        target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
        viewGetCodeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.inputCardLayout = Utils.findRequiredViewAsType(source, R.id.input_card_layout, "field 'inputCardLayout'", CardView.class);
        view = Utils.findRequiredView(source, R.id.user_login_tv, "field 'userLoginTv' and method 'onClick'");
        target.userLoginTv = Utils.castView(view, R.id.user_login_tv, "field 'userLoginTv'", TextView.class);
        viewUserLoginTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_agreement_tv, "field 'loginAgreementTv' and method 'onClick'");
        target.loginAgreementTv = Utils.castView(view, R.id.login_agreement_tv, "field 'loginAgreementTv'", TextView.class);
        viewLoginAgreementTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_view, "field 'checkView' and method 'onClick'");
        target.checkView = Utils.castView(view, R.id.check_view, "field 'checkView'", ImageView.class);
        viewCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quick_login, "field 'tvQuickLogin' and method 'onClick'");
        target.tvQuickLogin = Utils.castView(view, R.id.tv_quick_login, "field 'tvQuickLogin'", TextView.class);
        viewTvQuickLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginUserActivity target = this.target;
        // A second call fails here instead of trying to clear listeners on views that are already
        // gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target fields lets the activity stop holding the view hierarchy after
        // unbinding.
        target.titleBlackIv = null;
        target.titleNameTv = null;
        target.inputPhoneEd = null;
        target.inputCodeEd = null;
        target.getCodeTv = null;
        target.inputCardLayout = null;
        target.userLoginTv = null;
        target.loginAgreementTv = null;
        target.checkView = null;
        target.tvQuickLogin = null;

        // Each listener is removed before its view reference is dropped, so later taps no longer
        // reach the activity.
        viewTitleBlackIv.setOnClickListener(null);
        viewTitleBlackIv = null;
        viewGetCodeTv.setOnClickListener(null);
        viewGetCodeTv = null;
        viewUserLoginTv.setOnClickListener(null);
        viewUserLoginTv = null;
        viewLoginAgreementTv.setOnClickListener(null);
        viewLoginAgreementTv = null;
        viewCheckView.setOnClickListener(null);
        viewCheckView = null;
        viewTvQuickLogin.setOnClickListener(null);
        viewTvQuickLogin = null;
    }
}
