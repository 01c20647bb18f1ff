/*
 * Builds and shows the home screen's dialogs and one bottom choice popup, and wires each button to
 * click tracking, dismissal and the caller's listener. Each dialog method reads the default
 * display, inflates its layout and attaches click handlers. It then creates the Dialog, sizes its
 * container to a share of the display width and shows it. The bottom popup reuses the views
 * inflated on its first call. Two dialogs reveal their close button with a three-second timer that
 * acts only through its finish callback.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.qualezo.family.R;
import com.qualezo.family.bean.DisCountBean;

import app.login.AppUtils;
import app.login.EventTracker;
import ui.callback.ResultCallback;
import app.session.TimeUtils;
import app.track.auto.click.ClickTracker;

/**
 * Builds the app's modal dialogs and one bottom popup. The dialog field holds only the most
 * recently shown dialog, and the handlers in showSetupPopup, showOfflinePopup and
 * showConfirmDialog read it when clicked, not when built.
 */
public class PopupHelper {
    /**
     * Countdown of the discount dialog: set when that dialog opens, then cancelled and nulled by
     * its buttons or by its dismissal.
     */
    private CountDownTimer countDownTimer;
    /**
     * Default display, read again by each dialog method just before it sizes the dialog's
     * container from the display width.
     */
    private Display display;
    private Dialog dialog;
    /**
     * Root of the bottom popup, inflated on the first showBottomPopup call and reused afterwards,
     * together with the three text views below.
     */
    private View contentView;
    /**
     * Null until showBottomPopup first runs, then created once and reused.
     */
    private PopupWindow popupWindow;
    private TextView cancelView, confirmView, altView;
    /**
     * Set false on every discount countdown tick and true when the countdown runs out.
     */
    private boolean countdownFinished;

    /**
     * Shows a centered setup dialog that a touch outside does not close; the confirm button stops
     * the reveal timer, dismisses, notifies the listener and stops the hand animation.
     */
    public void showSetupPopup(Activity activity, ConfirmListener confirmListener) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        View content = LayoutInflater.from(activity).inflate(R.layout.home_dialog_setup_hand, null);
        ConstraintLayout container = content.findViewById(R.id.container);
        ImageView closeView = content.findViewById(R.id.iv_cancel);
        LottieAnimationView animationView = content.findViewById(R.id.set_hand);

        // the close button only appears after three seconds
        CountDownTimer countDownTimer = new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (null != closeView) {
                    closeView.setVisibility(View.VISIBLE);
                }
            }
        }.start();

        content.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                // The close click tracks its event and stops the animation only when the dialog in
                // the field is still showing.
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();

                    EventTracker.track("only_the_last_step_set_up_pop_close_button_click");

                    if (null != animationView) {
                        animationView.cancelAnimation();
                    }
                }
            }
        });

        content.findViewById(R.id.tv_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                // This is the local three-second timer declared above, not the field, so
                // cancelling it stops the close button reveal for this dialog.
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                }

                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }

                if (null != animationView) {
                    animationView.cancelAnimation();
                }
            }
        });

        // The handlers above read the dialog field at click time, so the instance assigned here is
        // the one they dismiss.
        dialog = new Dialog(activity, R.style.HomeBottomDialog);
        dialog.setContentView(content);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);

        // The container is 86% of the display width, truncated to int (a 1080 px display gives 928
        // px), and its height wraps the content.
        container.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.86), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Shows a centered notice with one button that dismisses it and tracks the click; a touch
     * outside does not close it.
     */
    public void showOfflinePopup(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        View content = LayoutInflater.from(activity).inflate(R.layout.home_dialog_family_offline, null);
        ConstraintLayout container = content.findViewById(R.id.container);

        content.findViewById(R.id.default_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();

                    EventTracker.track("family_offline_pop_button_click");
                }
            }
        });

        dialog = new Dialog(activity, R.style.HomeBottomDialog);
        dialog.setContentView(content);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);

        // The width is 80% of the display width, e.g. 864 px on a 1080 px display.
        container.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Shows a full-size popup with primary, secondary and cancel choices; each choice dismisses
     * the popup first, and the first two then notify the listener.
     */
    public void showBottomPopup(Context context, ChoiceListener listener) {
        // Views are inflated only on the first call, with that call's context; later calls reuse
        // them and only bind the listeners again.
        if (null == popupWindow) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popup_select_photo, null);
            confirmView = contentView.findViewById(R.id.album_tv);
            altView = contentView.findViewById(R.id.photograph_tv);
            cancelView = contentView.findViewById(R.id.cancel_tv);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        // 设置popWindow弹出窗体的动画效果
        popupWindow.setAnimationStyle(R.style.PopupBottomAnimation);
        // 获取需要在其上方显示的控件的位置信息
        contentView.getLocationOnScreen(location);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // 显示在控件下方
        popupWindow.showAsDropDown(contentView, 0, 0);

        // Listeners are set again on every call, so clicks reach the listener passed in the most
        // recent call.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                if (null != listener) {
                    listener.onPrimary();
                }
            }
        });

        altView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                if (null != listener) {
                    listener.onSecondary();
                }
            }
        });
    }

    /**
     * Shows a dialog anchored at the bottom; confirm dismisses it before calling the listener, and
     * cancel only dismisses it.
     */
    public void showConfirmDialog(Activity activity, ConfirmListener confirmListener) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        // This local shadows the contentView field of the bottom popup, which stays unchanged.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.home_dialog_bottom_confirm, null);
        ConstraintLayout container = contentView.findViewById(R.id.container);


        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);

                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);

                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (null != confirmListener) {
                    confirmListener.onConfirm();
                }
            }
        });

        dialog = new Dialog(activity, R.style.HomeBottomDialog);
        dialog.setContentView(contentView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);

        // Spans the full display width, unlike the 86% and 80% of the centered dialogs.
        container.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Uses a local Dialog, so the field read by the other dialogs is left unchanged. The discount
     * countdown is stored in the countDownTimer field and cleared when either button is clicked or
     * the dialog is dismissed otherwise (back).
     */
    public void showCountdownDiscountDialog(Context context, DisCountBean item, ResultCallback resultCallback) {
        final Dialog dialog = new Dialog(context, R.style.HomeCenterDialog);
        dialog.setContentView(R.layout.home_dialog_countdown_discount);
        dialog.setCanceledOnTouchOutside(false);

        // The label is the discount divided by 10, followed by one suffix character; the two spans
        // below cover only that last character, making it 13 dp and the red discount color.
        SpannableString ss = new SpannableString((item.getDiscount() / 10) + "折");
        ss.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(context, 13)), ss.length() - 1, ss.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.home_discount_red)), ss.length() - 1, ss.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //折扣
        TextView discountView = dialog.findViewById(R.id.model1_tv2_1);
        discountView.setText(ss);

        //时
        TextView hourView = dialog.findViewById(R.id.tv_hour);
        //分
        TextView minuteView = dialog.findViewById(R.id.tv_minute);
        //秒
        TextView secondView = dialog.findViewById(R.id.tv_second);

        // The total is the remaining expiry in seconds multiplied by 1000L, so the product is
        // computed as a long; a tick comes every second.
        countDownTimer = new CountDownTimer(item.getRemainExpire() * 1000L, 1000) {

            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long l) {
                // Whole days are removed first, so hours run from 0 to 23 and the day count is
                // never shown: 90,061,000 ms left gives day 1, h 1, min 1, s 1.
                long day = l / (24 * 60 * 60 * 1000);
                long h = (l - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long min = ((l - day * (24 * 60 * 60 * 1000)) - h * (60 * 60 * 1000)) / (60 * 1000);
                long s = (((l - day * (24 * 60 * 60 * 1000)) - h * (60 * 60 * 1000)) - min * (60 * 1000)) / 1000;

                hourView.setText(TimeUtils.format(h));
                minuteView.setText(TimeUtils.format(min));
                secondView.setText(TimeUtils.format(s));
                countdownFinished = false;
            }

            @Override
            public void onFinish() {
                countdownFinished = true;
            }
        }.start();

        // Confirm reports onResult with no values before dismissing, and only while this dialog is
        // showing; the timer is stopped either way.
        dialog.findViewById(R.id.vip_coupon_sub_tv).setOnClickListener(v -> {
            ClickTracker.track(v);
            if (null != dialog && dialog.isShowing()) {
                resultCallback.onResult();
                dialog.dismiss();
            }

            if (null != countDownTimer) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        });

        ImageView closeView = dialog.findViewById(R.id.close_iv);
        // Close reports cancel instead of onResult, with the same dismissal and timer clean-up.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                if (null != dialog && dialog.isShowing()) {
                    resultCallback.cancel();
                    dialog.dismiss();
                }

                if (null != countDownTimer) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });

        // Back closes the dialog too: the countdown stops with it.
        dialog.setOnDismissListener(d -> {
            // The null check makes this a no-op when a button has already cancelled and cleared
            // the timer.
            if (null != countDownTimer) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        });

        // the close button only appears after three seconds
        new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (null != closeView) {
                    closeView.setVisibility(View.VISIBLE);
                }
            }
        }.start();

        // Shown last, once all handlers and both timers are in place, so the discount countdown is
        // already running when the dialog appears.
        dialog.show();
    }

    /**
     * Single-action callback of the setup and confirm dialogs, called after their dialog is
     * dismissed.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Two-choice callback of the bottom popup: onPrimary for album_tv and onSecondary for
     * photograph_tv, each called after the popup is dismissed.
     */
    public interface ChoiceListener {
        void onPrimary();

        void onSecondary();
    }
}
