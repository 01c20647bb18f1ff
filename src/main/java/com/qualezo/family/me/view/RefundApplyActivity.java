/*
 * Lets a user file a refund request. Picking an image from the gallery or the camera, behind a
 * permission check, immediately starts its upload through FamilyInfoPresenter, and the data
 * returned to showUploadResult is what a later submit sends with the typed reason and description.
 * Permission requests pass 2 for the gallery or 3 for the camera, the same values
 * onPermissionGranted switches on. When permissions are missing, a rationale dialog re-requests
 * them with those values. Submitting is gated by isInputValid, and onRefundApplied leaves for the
 * success screen.
 */
package com.qualezo.family.me.view;

import app.track.auto.click.ClickTracker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualezo.family.R;
import family.account.base.FamilyAccountView;
import family.user.presenter.FamilyInfoPresenter;
import app.base.AppActivityManager;
import com.qualezo.family.base.BaseActivity;
import com.qualezo.family.base.MvpActivity;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.tools.dialogUtil.DefaultSingleDialog;
import app.login.AppUtils;
import app.login.EventTracker;
import com.qualezo.family.utils.PictureImageEngine;
import app.login.ToastUtils2;
import ui.callback.ResultCallback;
import app.ui.dialog.PopupHelper;
import app.session.DensityUtil;
import app.session.Prefs;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.List;

/**
 * Refund form with a reason of at least 30 trimmed characters, a description, and one image. The
 * image is picked from the gallery or the camera and uploaded before submitting. onRefundApplied
 * is the success callback for the submission.
 */
public class RefundApplyActivity extends MvpActivity<FamilyInfoPresenter>
    implements FamilyAccountView {

    @BindView(R.id.title_black_iv)
    public ImageView titleBlackIv;

    @BindView(R.id.title_name_tv)
    public TextView titleNameTv;

    @BindView(R.id.et_reason)
    public EditText etReason;

    @BindView(R.id.tv_count)
    public TextView tvCount;

    @BindView(R.id.et_description)
    public EditText etDescription;

    @BindView(R.id.image)
    public ImageView image;

    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.tv_refund_instruction)
    public TextView tvRefundInstruction;

    /**
     * The gallery path needs only storage access; the camera set repeats both storage permissions
     * and adds CAMERA.
     */
    public String[] readPermissions = new String[]{
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public String[] cameraPermissions = new String[]{
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    };

    /**
     * Starts null; isInputValid treats null and empty alike through TextUtils.isEmpty.
     */
    public String imagePath;

    /**
     * Created on the first tap of the image and reused for later taps.
     */
    public PopupHelper permissionHelper;

    public List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * chooseType 2 opens the gallery and 3 opens the camera; other values do nothing beyond super.
     * The request codes used here, CHOOSE_REQUEST and REQUEST_CAMERA, must match the ones
     * onActivityResult accepts.
     */
    @Override
    public void onPermissionGranted(int chooseType) {
        super.onPermissionGranted(chooseType);
        switch (chooseType) {
            case 2:
                // Single selection with compression on, so onActivityResult can read the
                // compressed path of the first and only item.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .isCompress(true)
                    .isEnableCrop(false)
                    .showCropFrame(false)
                    .imageEngine(PictureImageEngine.getInstance())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case 3:
                PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .isEnableCrop(false)
                    .showCropFrame(false)
                    .selectionData(selectedMedia)
                    .imageEngine(PictureImageEngine.getInstance())
                    .forResult(PictureConfig.REQUEST_CAMERA);
                break;
        }
    }


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_refund_apply);
        AppUtils.setTransparentStatusBar(this);
    }

    @Override
    public void setupToolbar() {
        titleBlackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                AppActivityManager.getInstance().finishActivity(RefundApplyActivity.this);
            }
        });

        setThrottleClick(image, 1L, new BaseActivity.ThrottleClickListener() {
            @Override
            public void onClick() {
                if (permissionHelper == null) {
                    permissionHelper = new PopupHelper();
                }
                permissionHelper.showBottomPopup(RefundApplyActivity.this, new PopupHelper.ChoiceListener() {
                    @Override
                    public void onPrimary() {
                        // 验证读取存储权限
                        if (!hasPermissions(readPermissions)) {
                            // 显示权限说明对话框
                            showPermissionRationale("为了上传支付截图，请允许我们获取文件读写权限", 1);
                            // When confirmed, the rationale dialog requests the permissions
                            // itself, so this path stops here without asking twice.
                            return;
                        }
                        // 2 is the value for which onPermissionGranted opens the gallery.
                        requestPermission(readPermissions, 2);
                    }

                    @Override
                    public void onSecondary() {
                        // 验证相机和存储权限
                        if (!hasPermissions(cameraPermissions)) {
                            // 显示权限说明对话框
                            showPermissionRationale("为了上传支付截图，请允许我们获取拍照权限", 2);
                            return;
                        }
                        // 3 is the value for which onPermissionGranted opens the camera.
                        requestPermission(cameraPermissions, 3);
                    }
                });

            }
        });

        setThrottleClick(tvSubmit, 1L, new BaseActivity.ThrottleClickListener() {
            @Override
            public void onClick() {
                // imagePath holds the upload's returned data once showUploadResult sets it, and is
                // empty while the upload runs or after it failed.
                if (isInputValid()) {
                    // The untrimmed text is sent; trimming is used only by the checks in
                    // isInputValid.
                    RefundApplyActivity.this.presenter.applyRefund(
                        etReason.getText().toString(),
                        etDescription.getText().toString(),
                        imagePath
                    );
                    // Logged only after a request was sent, so the event counts valid submits
                    // rather than taps.
                    EventTracker.track("submit_button_click");
                }
            }
        });

        setThrottleClick(tvRefundInstruction, 1L, new BaseActivity.ThrottleClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent().setClass(RefundApplyActivity.this, RefundInstructionActivity.class));
                EventTracker.track("refund_instructions_text_link_click");
            }
        });
    }

    @Override
    public void initView() {
        titleNameTv.setText(R.string.refund_apply_title);

        // Draws the instruction text underlined so it reads as a link; its click handler is set in
        // setupToolbar.
        tvRefundInstruction.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        EventTracker.track("refund_application_page_show");
    }

    @Override
    public void initData() {

        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Unused
            }

            // The counter shows the trimmed length, the same measure isInputValid compares with
            // 30; for example, a reason of "  abc  " shows 3.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Update the counter text
                tvCount.setText(String.valueOf(etReason.getText().toString().trim().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unused
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing: the previous preview and imagePath stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            // Gallery and camera results share one format, so both request codes are handled here.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                // 图片选择结果回调
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                // Only the first item is read, which matches single selection; because compression
                // was requested, the compressed file's path is used for both the preview and the
                // upload.
                String localPath = selectedMedia.get(0).getCompressPath();
                // Cleared until the upload answers, so a submit never sends the local path.
                imagePath = null;
                // The image is cropped to fill the view first and then rounded with a 10 dp
                // radius, so the corners apply to the cropped image.
                Glide.with(image)
                    .load(localPath)
                    .transform(
                        new CenterCrop(),
                        new RoundedCorners(DensityUtil.dpToPxInApp(10.0F))
                    )
                    .into(
                        image
                    );
                // Emptied so the next camera launch, which passes this list as selectionData,
                // starts with nothing preselected.
                selectedMedia.clear();

                // The upload starts as soon as an image is chosen; its result later sets
                // imagePath.
                presenter.uploadScreenshot(localPath, "1");
            }
        }
    }


    @Override
    public FamilyInfoPresenter createPresenter() {
        return new FamilyInfoPresenter();
    }

    @Override
    public void showUploadResult(BaseBean<String> result) {
        // The upload's returned data, not the local file path, is what applyRefund later receives.
        imagePath = result.getData();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast, so the user sees
     * one problem at a time; for example, a reason of 29 non-space characters together with an
     * empty description reports only the short reason.
     */
    public final boolean isInputValid() {
        // Trimmed, so a reason made only of spaces counts as empty rather than short.
        if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
            ToastUtils2.showShortToastCentered(getString(R.string.refund_reason_empty));
            return false;
        }
        if (etReason.getText().toString().trim().length() < 30) {
            ToastUtils2.showShortToastCentered(getString(R.string.refund_reason_short));
            return false;
        }

        if (TextUtils.isEmpty(etDescription.getText().toString().trim())) {
            ToastUtils2.showShortToastCentered(getString(R.string.refund_description_empty));
            return false;
        }
        // Fails before any image was chosen and while an upload is pending, since imagePath is
        // null then.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils2.showShortToastCentered(getString(R.string.refund_image_empty));
            return false;
        }
        return true;
    }

    /**
     * The success screen is started before this activity finishes, and the vip_refund preference
     * is set to 1 in between.
     */
    @Override
    public void onRefundApplied() {
        startActivity(new Intent().setClass(RefundApplyActivity.this, RefundApplySuccessActivity.class));
        Prefs.put("vip_refund", 1);
        AppActivityManager.getInstance().finishActivity(RefundApplyActivity.this);
    }


    /**
     * requestType 1 re-requests the storage set with value 2; any other value, such as the 2 that
     * onSecondary passes, re-requests the camera set with value 3.
     */
    public final void showPermissionRationale(String message, int requestType) {
        DefaultSingleDialog dialog = new DefaultSingleDialog(this);
        dialog.setTitleText(getString(R.string.permission_tip_title));
        dialog.setMessage(message);

        dialog.setSignTextAndListener(
            getString(R.string.permission_tip_confirm),
            new ResultCallback() {

                @Override
                public void onResult(String... text) {
                    if (requestType == 1) {
                        requestPermission(readPermissions, 2);
                        // 重新申请权限
                    } else {
                        requestPermission(cameraPermissions, 3);
                    }
                    // Dismissed only after the permission request has been issued.
                    dialog.dismiss();
                }

                // Declining requests no permission, so no image picker opens.
                @Override
                public void cancel() {

                }
            }
        );

        dialog.show();
    }
}
