/*
 * Creates and shows the app's dialogs: a history bottom sheet, a date picker, center and bottom
 * popups for experience packages, payment choice, tags, coupons and confirmations, and the privacy
 * prompt. Most helpers are static: each builds a local Dialog, wires its buttons, calls show, and
 * reports back through ResultCallback or a small listener interface. The history sheet is the one
 * that keeps state. showHistoryDialog stores the dialog, adapter and refreshLayout in fields, and
 * notifyHistoryChanged and finishLoading later act on them, so those two only work after a sheet
 * has been shown. Event names are chosen per paying-user type by logEventByChannel, and the static
 * selectedTag is read and reset by the coupon dialog's confirm.
 */
package app.ui.dialog;

import app.track.auto.click.ClickTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.family.R;
import com.qualezo.family.App;
import com.qualezo.family.bean.HistoryPositionResponse;
import com.qualezo.family.bean.VipCouponBean;
import com.qualezo.family.home.view.BaseWebActivity;
import com.qualezo.family.tools.dialogUtil.DefaultFirstDialog;
import com.qualezo.family.tools.dialogUtil.DefaultSingleDialog;
import com.qualezo.family.view.MaxHeightRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.jakewharton.rxbinding.view.RxView;
import com.qualezo.family.tools.dialogUtil.DefaultDialog;

import app.ui.adapter.HistoryPositionAdapter;
import app.login.AppUtils;
import app.login.EventTracker;
import app.login.ToastUtils2;
import ui.callback.ResultCallback;
import app.session.DensityUtil;
import app.session.Prefs;
import app.session.TimeUtils;
import app.session.UserSession;
import app.ui.picker.OnDateSetListener;
import app.ui.picker.PickerType;
import app.ui.picker.WheelDatePickerDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DialogHelper {
    /**
     * Only showHistoryDialog writes dialog and display. The static helpers use their own local
     * dialogs and never touch these fields.
     */
    public Dialog dialog;
    public Display display;
    /**
     * Static, so it is shared by every caller. On confirm, showDiscountCouponDialog passes its
     * current value to onResult and puts it back to "0", so a value set beforehand is consumed by
     * the next confirm that has a callback.
     */
    public static String selectedTag="0";
    public SmartRefreshLayout refreshLayout;

    public HistoryPositionAdapter adapter;

    /**
     * Call this after appending to the list given to showHistoryDialog. The adapter redraws from
     * that same list and the load-more spinner stops. Only adapter is tested, because adapter and
     * refreshLayout are both assigned by the same showHistoryDialog call.
     */
    public void notifyHistoryChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Switches the footer to its no-more-data state. Before any history sheet has been shown,
     * refreshLayout is null and nothing happens.
     */
    public void finishLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    /**
     * 自定义Dialog监听器
     */
    public interface ListDialogListener{
        /**
         * Called after the detail button has already closed the sheet.
         */
        void onPlayTrack();
        /**
         * Called when the user pulls up for more items. The caller answers with
         * notifyHistoryChanged once items are added, or with finishLoading when none remain.
         */
        void onLoadMore();
    }

    /**
     * Shows a bottom sheet listing the positions. Each call replaces the stored dialog, adapter
     * and refreshLayout, so notifyHistoryChanged and finishLoading act on the newest sheet only.
     */
    public void showHistoryDialog(Activity context, final List<HistoryPositionResponse> pos, boolean isRefreshing, boolean isVip, final ListDialogListener listener) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Stored in the display field. Its width later sizes the sheet's content to the full
        // screen width.
        display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(context).inflate(R.layout.home_dialog_history_position, null);
        ConstraintLayout layout_content = view.findViewById(R.id.container);
        MaxHeightRecyclerView heightRecyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        TextView tv_confirm = view.findViewById(R.id.tv_detail);
        // Pull-to-refresh is off, so the refresh layout serves only for load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        // The layout manager gets the application context rather than the Activity. The adapter is
        // built directly on the caller's list, so the caller's later notifications go through
        // notifyHistoryChanged.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.appContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        heightRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HistoryPositionAdapter(R.layout.item_history_position, pos);
        heightRecyclerView.setAdapter(adapter);
        // When the caller reports that no further pages exist, the footer starts in the
        // no-more-data state.
        if (!isRefreshing) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The detail button shows only for a VIP (from the session or from the isVip argument) who
        // has at least two positions. A VIP with one position sees it hidden, and so does every
        // non-VIP.
        if (UserSession.isVip() || isVip) {
            if (pos.size() < 2) {
                tv_confirm.setVisibility(View.GONE);
            } else {
                tv_confirm.setVisibility(View.VISIBLE);
            }
        } else {
            tv_confirm.setVisibility(View.GONE);
        }
        Dialog sheet = new Dialog(context, R.style.HomeBottomDialog);
        // throttleFirst lets the first click through and drops further clicks for 2 seconds, so a
        // double tap closes the sheet and calls onPlayTrack only once.
        RxView.clicks(tv_confirm).throttleFirst(2, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(final Void aVoid) {
                // The sheet this button is on, even when a later call has replaced the dialog field.
                sheet.dismiss();
                if (listener != null) {
                    listener.onPlayTrack();
                }
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        });
        dialog = sheet;
        dialog.setContentView(view);
        // Bottom gravity places the dialog as a sheet at the screen's foot, and a touch outside it
        // closes it.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        // Forces the content container to the full display width in pixels, with its height
        // following the content.
        layout_content.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }


    /**
     * 显示时间控件
     */
    public void showDatePickerDialog(String title, long defaultTime, FragmentActivity activity, OnDateSetListener listener) {
        // The picker offers every field type. defaultTime is passed as the minimum date and the
        // current time as the maximum, so future dates cannot be chosen.
        WheelDatePickerDialog.Builder builder = new WheelDatePickerDialog.Builder();
        builder.setType(PickerType.ALL);
        builder.setTitle(title);
        builder.setMaxDate(System.currentTimeMillis());
        builder.setMinDate(defaultTime);
        builder.setListener(listener);
        WheelDatePickerDialog pickerDialog = builder.build();
        // The fragment is shown under the tag year_month_day only when build returned a picker
        // that is not yet attached.
        if (pickerDialog != null && !pickerDialog.isAdded()) {
            pickerDialog.show(activity.getSupportFragmentManager(), "year_month_day");
        }
    }

    /**
     * Delegates to logEventByChannel. The three names go to the 1028, 1029 and 1030 user types in
     * that order.
     */
    public static void reportExperienceEvent(int payUserType, String cEname, String dEname, String eEname) {
        logEventByChannel(payUserType, cEname, dEname, eEname);
    }


    /**
     * Center popup for an experience package. context must be an Activity, because it is cast to
     * read the screen size. The width is the screen width minus 60 dp; for example, a 1080 px
     * screen at density 3 gives 1080 - 180 = 900 px. Back and outside touches are both off, so
     * only the close button removes it.
     */
    public static Dialog showExperiencePackageDialog(Context context, int payUserType, String title, String msg,
                                                     final ActionListener listener) {
        final Dialog dialog = new Dialog(context, R.style.HomeCenterDialog);
        dialog.setContentView(R.layout.home_dialog_experience_package);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = d.getWidth() - DensityUtil.dpToPxInApp(60);
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView title_text = dialog.findViewById(R.id.tv_title);
        TextView msg_text = dialog.findViewById(R.id.tv_price);
        title_text.setText(title);
        msg_text.setText(msg);

        // Confirm does not dismiss the dialog; the listener decides what follows. The open-now
        // event is logged after the listener returns.
        View tv_apply = dialog.findViewById(R.id.vip_coupon_sub_tv);
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                if (listener != null) {
                    listener.onConfirm();
                }
                reportExperienceEvent(payUserType, "external_first_experience_package_open_now_click",
                        "external_second_experience_package_open_now_click",
                        "external_third_experience_package_open_now_click");

            }
        });
        // Close dismisses the dialog without calling the listener.
        View iv_close = dialog.findViewById(R.id.dialog_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                dialog.dismiss();
                reportExperienceEvent(payUserType, "external_first_experience_package_close_click",
                        "external_second_experience_package_close_click",
                        "external_third_experience_package_close_click");

            }
        });
        // The show event is logged once per call, before the dialog appears.
        logEventByChannel(payUserType, "external_first_experience_package_pay_pop_show",
                "external_second_experience_package_pay_pop_show",
                "external_third_experience_package_pay_pop_show");
        dialog.show();
        return dialog;
    }

    /**
     * onConfirm belongs to the first option button and onCancel to the second. Both run after the
     * dialog is dismissed.
     */
    public interface ChoiceDialogListener{
        void onConfirm();
        void onCancel();
    }

    /**
     * Full-width bottom popup with two options. context must be an Activity for the screen-size
     * cast. Back or an outside touch dismisses it without calling either listener method.
     */
    public static Dialog showChoiceDialog(
            Context context, final ChoiceDialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.HomeCenterDialog);
        dialog.setContentView(R.layout.home_dialog_pay_choice);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View tv_confirm = dialog.findViewById(R.id.tv_wx_pay);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                dialog.dismiss();
                if(listener != null){
                    listener.onConfirm();
                }
            }
        });
        View tv_cancel = dialog.findViewById(R.id.tv_alipay);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                dialog.dismiss();
                if(listener != null){
                    listener.onCancel();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * tag is the label text or the typed input. tp is "1", "2" or "3" for the three preset labels
     * and "0" for typed text.
     */
    public interface TagSelectListener{
        void onTagSelected(String tag,String tp);
    }

    /**
     * Bottom popup for choosing a tag. context must be an Activity for the screen-size cast. Back
     * and outside touches are off, so the dialog ends only through the close icon, a preset label,
     * or OK with non-empty text.
     */
    public static Dialog showTagInputDialog(final Context context, final TagSelectListener listener){
        final Dialog dialog = new Dialog(context, R.style.HomeCenterDialog);
        dialog.setContentView(R.layout.home_dialog_tag_input);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View iv_close = dialog.findViewById(R.id.dialog_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                dialog.dismiss();
            }
        });

        final EditText editText=dialog.findViewById(R.id.et_address);
        String tag=editText.getText().toString().trim();

        dialog.findViewById(R.id.img_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                // Sets a single space rather than empty text. OK trims it, so after a clean, OK
                // still rejects the input.
                editText.setText(" ");
            }
        });

        final TextView tv1=dialog.findViewById(R.id.tv_home_label);
        final TextView tv2=dialog.findViewById(R.id.tv_company_label);
        final TextView tv3=dialog.findViewById(R.id.tv_school_label);
        // Each preset label reports its visible text, so renaming a label in the layout changes
        // the tag the listener receives.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
               listener.onTagSelected(tv1.getText().toString(),"1");
                dialog.dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                listener.onTagSelected(tv2.getText().toString(),"2");
                dialog.dismiss();
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                listener.onTagSelected(tv3.getText().toString(),"3");
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);

                String tag=editText.getText().toString().trim();
                // Whitespace-only input counts as empty: a short toast appears and the dialog
                // stays open.
                if(TextUtils.isEmpty(tag)){
                    Toast.makeText(context,"请输入标签",Toast.LENGTH_SHORT).show();

                }else{
                    dialog.dismiss();
                    if(listener != null){
                        listener.onTagSelected(tag,"0");
                    }
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Picks one of three event names by paying-user type: 1028 logs cEname, 1029 logs dEname and
     * 1030 logs eEname. Any other value logs nothing. For example, type 1029 with the close-click
     * names logs the second of the three.
     */
    public static void logEventByChannel(final int payUserType, String cEname, String dEname, String eEname) {
        switch (payUserType) {
            case 1030:
                EventTracker.track(eEname);
                break;
            case 1029:
                EventTracker.track(dEname);
                break;
            case 1028:
                EventTracker.track(cEname);
                break;
        }
    }

    /**
     * Shows the privacy prompt, with two inline links built over the privacy_content string.
     * Agreeing stores agreement_agree in Prefs and then calls listener.onConfirm; disagreeing
     * finishes the activity. If anything in the try block throws, the catch discards the
     * exception, so no dialog appears and privacy_popup_show is not logged.
     */
    public static void showPrivacyDialog(final Activity activity, final ActionListener listener) {
        try {
            String prefix = activity.getResources().getString(R.string.privacy_content);
            SpannableString spannableString = new SpannableString(prefix);
            ClickableSpan userClick = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    EventTracker.track("user_agreement_click");
                    BaseWebActivity.launch(activity, "http://www.service.example/h5/app51/h5_1_6/user_agreement.html", activity.getResources().getString(R.string.user_agreement_title));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super applies the default link style first; the overrides then remove the
                    // underline and set the link color.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(activity.getResources().getColor(R.color.home_link_blue));
                }

            };
            // Offsets 56 to 62 are fixed character positions in privacy_content, with the end
            // exclusive, so six characters are linked. If the resource text changes length before
            // them, the link lands on the wrong words.
            spannableString.setSpan(userClick, 56, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The size span covers the whole text at 14; the true flag makes that value dp rather
            // than px.
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan priClick = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    EventTracker.track("privacy_agreement_click");
                    BaseWebActivity.launch(activity, "http://www.service.example/h5/app51/h5_1_6/user_private.html", activity.getResources().getString(R.string.privacy_policy_title));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(activity.getResources().getColor(R.color.home_link_blue));
                }
            };
            // The second link covers characters 63 to 68, one character after the first link ends.
            // The same constraint on the resource text applies.
            spannableString.setSpan(priClick, 63, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            DefaultFirstDialog defaultDialog = new DefaultFirstDialog(activity);
            defaultDialog.setSpannableMessage(spannableString);
            defaultDialog.setConfirmCancelAndListener(activity.getString(R.string.privacy_disagree), activity.getString(R.string.privacy_agree), new ResultCallback() {
                @Override
                public void onResult(String... strings) { //不同意
                    EventTracker.track("privacy_popup_disagree_button_click");
                    activity.finish();
                }

                @Override
                public void cancel() { //同意
                    EventTracker.track("privacy_popup_agree_button_click");
                    // The flag is stored before the listener runs, so code started by onConfirm
                    // already sees the agreement.
                    Prefs.put("agreement_agree", Boolean.TRUE);
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
            defaultDialog.show();
            EventTracker.track("privacy_popup_show");
        } catch (Exception ignore) {
        }
    }

    public static int requestCode;

    /**
     * Center popup with a close icon and a confirm button. Close calls callback.cancel; confirm
     * calls callback.onResult with an empty string; both then dismiss if the dialog is still
     * showing. Only outside touches are turned off, so back still closes the dialog, and in that
     * case neither callback method runs.
     */
    public static void showCloseConfirmDialog(
            Context context, final ResultCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.HomeCenterDialog);
        dialog.setContentView(R.layout.home_dialog_close_confirm);
        dialog.setCanceledOnTouchOutside(false);
        ImageView iv_close = dialog.findViewById(R.id.close_iv);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                if(callback!=null){
                    callback.cancel();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        TextView tv_confirm = dialog.findViewById(R.id.vip_coupon_sub_tv);
        Action1<Void> confirmAction = new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(callback!=null) {
                    callback.onResult("");
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };

      // throttleFirst passes one confirm click per second, so a quick double tap calls onResult
      // only once.
      RxView.clicks(tv_confirm).throttleFirst(1,TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(confirmAction);
        dialog.show();
    }


    /**
     * Same flow as showCloseConfirmDialog on its own layout, plus a second decline text. The close
     * icon and the not-use text both call callback.cancel before dismissing.
     */
    public static void showDoubleCloseDialog(
            Context context,  final ResultCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.HomeCenterDialog);
        dialog.setContentView(R.layout.home_dialog_double_close);
        dialog.setCanceledOnTouchOutside(false);
        ImageView iv_close = dialog.findViewById(R.id.close_iv);
        TextView tv_cancel = dialog.findViewById(R.id.vip_coupon_not_use);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                if(callback!=null) {
                    callback.cancel();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                if(callback!=null) {
                    callback.cancel();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        TextView tv_confirm = dialog.findViewById(R.id.vip_coupon_sub_tv);
        Action1<Void> confirmAction = new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(callback!=null) {
                    callback.onResult("");
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };

        // Confirm clicks are throttled to one per second, as in the other confirm dialogs.
        RxView.clicks(tv_confirm).throttleFirst(1,TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(confirmAction);
        dialog.show();
    }

    /**
     * Same close and confirm wiring as showCloseConfirmDialog, over the confirm layout. Back still
     * closes the dialog without calling the callback.
     */
    public static void showConfirmDialog(Context context,  final ResultCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.HomeCenterDialog);
        dialog.setContentView(R.layout.home_dialog_confirm);
        dialog.setCanceledOnTouchOutside(false);
        ImageView iv_close = dialog.findViewById(R.id.close_iv);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                if(callback!=null) {
                    callback.cancel();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        TextView tv_confirm = dialog.findViewById(R.id.vip_coupon_sub_tv);
        Action1<Void> confirmAction = new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(callback!=null) {
                    callback.onResult("");
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };

        RxView.clicks(tv_confirm).throttleFirst(1,TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(confirmAction);
        dialog.show();
    }

    /**
     * Offers the Huawei temporary VIP ticket: confirm uses it (callback.onResult), cancel declines.
     */
    public static void showTempVipDialog(Activity activity, final ResultCallback callback) {
        DefaultDialog dialog = new DefaultDialog(activity);
        dialog.setMessage(activity.getString(R.string.temp_vip_dialog_msg));
        dialog.setConfirmCancelAndListener(activity.getString(R.string.temp_vip_dialog_use), activity.getString(R.string.cancel_03), callback);
        dialog.show();
    }

    /**
     * Asks a non-VIP viewer to stay for VIP: confirm goes on (callback.onResult), cancel leaves it.
     */
    public static void showVipRetainDialog(Activity activity, final ResultCallback callback) {
        DefaultDialog dialog = new DefaultDialog(activity);
        dialog.setMessage(activity.getString(R.string.vip_retain_dialog_msg));
        dialog.setConfirmCancelAndListener(activity.getString(R.string.vip_retain_dialog_open), activity.getString(R.string.cancel_03), callback);
        dialog.show();
    }

    /**
     * 显示自动续费说明
     *
     */
    public static void showAutoRenewalDialog(
            Context context) {
        // Html.fromHtml turns the font tag into a colored span over the quoted settings path; the
        // rest of the text keeps the default color.
        Spanned msg = Html.fromHtml("您可在<font color='#5278FF'>\"支付宝-我的-右上角设置-支付设置-免密支付/自动扣款\"</font>关闭自动续费");
        DefaultSingleDialog dialog=new DefaultSingleDialog(context);
        dialog.setTitleText("");
        dialog.setContentText(msg);
        // Only the result path dismisses the dialog; cancel does nothing here.
        dialog.setListener(new ResultCallback() {
            @Override
            public void onResult(String... results) {
                dialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
        // The event is logged right after show is called.
        EventTracker.track("cancel_automatic_renewal_instruction_pop_show");

    }


    /**
     * 获取微信Dialog（微信群）
     *
     */
    public static void showWechatDialog(Context context) {
        // Center popup with a fixed title. Its message ends in a tappable span that copies the
        // support id to the clipboard and shows a centered toast. Only outside touches are off;
        // the sign button or back closes it.
        final Dialog dialog = new Dialog(context, R.style.HomeCenterDialog);
        dialog.setContentView(R.layout.home_dialog_wechat_group);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_title = dialog.findViewById(R.id.title_content_tv);
        tv_title.setText("微信群");
        // The text that onClick copies must match the id embedded here.
        SpannableString spannableString = new SpannableString("请添加客服微信：" + "support_helper_01" + " 复制微信号添加后，客服会拉您进群");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ((TextView) widget).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText("support_helper_01");
                ToastUtils2.showShortToastCentered("复制成功");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.home_link_blue));
            }

        }, spannableString.length() - 16, spannableString.length() - 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv_msg = dialog.findViewById(R.id.default_dialog_centent_tv);
        tv_msg.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.default_dialog_sign_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    /**
     * One-method callback used by the experience-package confirm button and by the privacy agree
     * action.
     */
    public interface ActionListener {
        void onConfirm();
    }


    /**
     * Coupon popup with a three-minute countdown and a close icon that becomes visible after three
     * seconds. Confirm hands the static selectedTag to onResult, close calls cancel, and any
     * dismissal stops both timers. Only outside touches are off.
     */
    public static Dialog showDiscountCouponDialog(
            Context context, VipCouponBean coupon, final ResultCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.HomeCenterDialog);
        dialog.setContentView(R.layout.home_dialog_discount_coupon);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.model1_tv3_1)).setText(coupon.getName());
        int discount = coupon.getData().getDiscount();
        // Integer division drops the last digit: discount 85 gives 8, and a discount below 10
        // gives 0.
        int shortDiscount = discount / 10;
        SpannableString contentSp = new SpannableString(shortDiscount + "折");
        // Both spans cover only the last character, the unit after the number: it is drawn at 12
        // dp converted to px and in the discount red.
        contentSp.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(context, 12)), contentSp.length() - 1, contentSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentSp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.home_discount_red)), contentSp.length() - 1, contentSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) dialog.findViewById(R.id.model1_tv2_1)).setText(contentSp);
        EventTracker.track("home_discount_coupon_pop_show");

        ConstraintLayout butContainer = dialog.findViewById(R.id.cl_count_down_1);
        ConstraintLayout bottomContainer = dialog.findViewById(R.id.cl_count_down_2);
        // The first countdown container is invisible but keeps its space; the second one shows the
        // time.
        butContainer.setVisibility(View.INVISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);

        TextView tvMinutes = dialog.findViewById(R.id.tv_minute_1);
        TextView tvSeconds = dialog.findViewById(R.id.tv_second_1);

        // Runs for 180000 ms and ticks every 50 ms, so the tenths digit changes smoothly.
        CountDownTimer timer = new CountDownTimer(3 * 60 * 1000, 50) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
                long tempTime = millisUntilFinished;
                // Splits the remaining time into units; within three minutes, days and hours are
                // always 0. Example, 125340 ms: minutes 2 leaves 5340, seconds 5 leaves 340, and
                // 340 / 100 gives 3.
                long days = tempTime / (1000 * 60 * 60 * 24);
                tempTime -= (days * (1000 * 60 * 60 * 24));

                long hours = tempTime / (1000 * 60 * 60);
                tempTime -= (hours * (1000 * 60 * 60));

                long minutes = tempTime / (1000 * 60);
                tempTime -= (minutes * (1000 * 60));

                long seconds = tempTime / 1000;
                tempTime -= (seconds * 1000);

                // Holds a single digit from 0 to 9, the tenths of a second shown after the dot.
                long milliseconds = tempTime / 100;
                tvMinutes.setText(TimeUtils.padZero(minutes));
                tvSeconds.setText(TimeUtils.padZero(seconds) + "." + milliseconds);
            }

            @Override
            public void onFinish() {
                // When time runs out, both containers are hidden while the dialog itself stays
                // open.
                butContainer.setVisibility(View.INVISIBLE);
                bottomContainer.setVisibility(View.INVISIBLE);
            }
        };
        timer.start();
        ImageView closeView = dialog.findViewById(R.id.close_iv);
        // Interval and duration are both 3000 ms, so onFinish fires once after three seconds and
        // shows the close icon.
        CountDownTimer closeVisibleTimer = new CountDownTimer(3000, 3000) {
            @Override
            public void onFinish() {
                if (closeView != null) {
                    closeView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        };
        closeVisibleTimer.start();
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ClickTracker.track(v);
                // Both timers are stopped first. callback.cancel runs only while the dialog is
                // still showing, which keeps a second tap from calling it again.
                if (closeVisibleTimer != null) {
                    closeVisibleTimer.cancel();
                }
                if (timer != null) {
                    timer.cancel();
                }
                if (dialog != null && dialog.isShowing()) {
                    callback.cancel();
                    dialog.dismiss();
                }
            }
        });

        TextView tv_confirm = dialog.findViewById(R.id.vip_coupon_sub_tv);
        Action1<Void> confirmAction = new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (callback != null) {
                    // The tag is read and then reset to "0", so the next coupon confirm starts
                    // from "0" unless something sets the tag again.
                    callback.onResult(selectedTag);
                selectedTag="0";
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        // Confirm clicks are throttled to one per second, so a double tap does not reach onResult
        // twice.
        RxView.clicks(tv_confirm).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(confirmAction);
        // Confirm and back close the dialog as well: both timers stop with it.
        dialog.setOnDismissListener(d -> {
            closeVisibleTimer.cancel();
            timer.cancel();
        });
        dialog.show();
        return dialog;
    }

}
