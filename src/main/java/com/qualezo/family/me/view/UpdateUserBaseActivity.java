/*
 * A screen for editing the user's nickname and avatar. initData shows the current values from
 * App.userInfo. Save sends the trimmed nickname to updateUserInfo with type 1. For the avatar, a
 * popup offers album or camera, and after a permission check the picker opens. The first
 * compressed image is previewed and uploaded, and a successful upload chains updateUserInfo with
 * the returned path and type 2. On either update reply, App.userInfo and the local cache are
 * changed and the screen closes. The avatar reply also posts a sticky event. token, filePath and
 * selectList carry state between these steps.
 */
package com.qualezo.family.me.view;

import app.track.auto.click.ClickTracker;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualezo.family.App;
import com.qualezo.family.R;
import com.qualezo.family.base.BaseActivity;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.bean.UpdateUserInfoBean;
import com.qualezo.family.tools.dialogUtil.DefaultSingleDialog;
import com.qualezo.family.tools.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import app.base.AppActivityManager;
import app.base.BaseView;
import app.event.EventTypes;
import app.login.AppUtils;
import com.qualezo.family.utils.PictureImageEngine;
import app.login.ToastUtils2;
import ui.callback.ResultCallback;
import app.ui.input.MaxLengthWatcher;
import app.session.UserSession;
import app.data.userdb.UserInfoDao;
import family.user.presenter.FamilyUserPresenterImpl;
import family.user.presenter.FamilyUserView;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改用户信息
 */
public class UpdateUserBaseActivity extends BaseActivity implements BaseView {

    @BindView(R.id.title_black_iv)
    public ImageView titleBlackIv;
    @BindView(R.id.nick_ed)
    public EditText nickEd;
    @BindView(R.id.me_user_head_iv)
    public CircleImageView meUserHeadIv;
    @BindView(R.id.me_user_head_layout)
    public RelativeLayout meUserHeadLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.save_submit_tv)
    public TextView saveSubmitTv;


    /**
     * Created in initData together with userInfoCache and token.
     */
    public FamilyUserView presenter;
    public BaseBean response;
    /**
     * token is read once in initData. filePath first holds the local compressed image path, then
     * the path returned by the upload reply.
     */
    public String token, filePath;
    /**
     * Replaced by each picker result and passed back to the camera picker through selectionData.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The popup and its views are inflated on the first showAvatarPopup and reused after that.
     */
    public PopupWindow pupWindow;
    public View pupView;
    public TextView albumTv;
    public TextView cameraTv;
    public TextView cancelTv;
    /**
     * Local store kept in step with App.userInfo, keyed by the current user's id.
     */
    public UserInfoDao userInfoCache;

    /**
     * The gallery needs these two storage permissions. The camera array adds CAMERA to them.
     */
    public String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public String[] cameraPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    public void setLoading(boolean loading) {
        if (!loading) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onFailure(int statusCode, String errorResponse) {
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object data, String tag) {
        response = (BaseBean) data;
        switch (tag) {
            case "上传文件":
                if (response.getError_code() == 0) {
                    // Upload success starts the second request, sending the returned path with
                    // type 2. The nickname save sends type 1.
                    filePath = (String) response.getData();
                    presenter.updateUserInfo(token, filePath, 2);
                } else {
                    ToastUtils2.showShortToastCentered(response.getMsg());
                }
                break;
            case "修改用户昵称":
                if (response.getError_code() == 0) {
                    // Assumes App.userInfo is set, since the new nickname is written to it and its
                    // id keys the cache update.
                    UpdateUserInfoBean model = (UpdateUserInfoBean) response.getData();
                    App.userInfo.setUser_nickname(model.getUser_nickname());
                    userInfoCache.updateNickname(model.getUser_nickname(), App.userInfo.getId());
                    ToastUtils2.showShortToastCentered("修改成功");
                    AppActivityManager.getInstance().finishActivity(this);
                } else {
                    ToastUtils2.showShortToastCentered(response.getMsg());
                }
                break;
            case "修改用户头像":
                if (response.getError_code() == 0) {
                    UpdateUserInfoBean model = (UpdateUserInfoBean) response.getData();
                    App.userInfo.setUser_avatar(model.getUser_avatar());
                    userInfoCache.updateAvatar(model.getUser_avatar(), App.userInfo.getId());
                    // Posted sticky, so subscribers that register after this screen closes still
                    // receive the avatar change.
                    EventBus.getDefault().postSticky(new BaseEventBus<>(EventTypes.updateUserHeadType, ""));
                    ToastUtils2.showShortToastCentered("修改成功");
                    AppActivityManager.getInstance().finishActivity(this);
                } else {
                    ToastUtils2.showShortToastCentered(response.getMsg());
                }
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        presenter = new FamilyUserPresenterImpl(this, this);
        userInfoCache = new UserInfoDao(this);
        token = UserSession.getToken();
        // With no user info loaded, the image and the nickname field keep their layout defaults.
        if (App.userInfo != null) {
            RequestManager imageLoader = Glide.with(this);
            // Default options go on this RequestManager before load, so the avatar request uses
            // them. The URL is a fixed host prefix followed by the stored avatar path.
            imageLoader.applyDefaultRequestOptions(UserSession.avatarOptions());
            imageLoader.load("http://oss.vendor.example/" + App.userInfo.getUser_avatar()).into(meUserHeadIv);
            nickEd.setText(App.userInfo.getUser_nickname());
        }
    }

    @Override
    public void setupToolbar() {
        // The nickname field gets a MaxLengthWatcher built with 12.
        nickEd.addTextChangedListener(new MaxLengthWatcher(12, nickEd));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_update_user_base);
        AppUtils.setTransparentStatusBar(this);
    }

    @OnClick({R.id.title_black_iv, R.id.me_user_head_layout, R.id.nick_ed, R.id.save_submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // The nickname field is bound for clicks but does nothing here.
            case R.id.nick_ed:
                break;
            case R.id.title_black_iv:
                AppActivityManager.getInstance().finishActivity(this);
                break;
            case R.id.save_submit_tv:
                // The trimmed text is sent as is. An empty nickname is not checked on this screen.
                presenter.updateUserInfo(token, nickEd.getText().toString().trim(), 1);
                break;
            case R.id.me_user_head_layout:
                showAvatarPopup();
                break;
        }
    }


    public final void showAvatarPopup() {
        if (pupWindow == null) {
            pupView = getLayoutInflater().inflate(R.layout.popup_select_photo, null);
            albumTv = pupView.findViewById(R.id.album_tv);
            cameraTv = pupView.findViewById(R.id.photograph_tv);
            cancelTv = pupView.findViewById(R.id.cancel_tv);
            pupWindow = new PopupWindow(pupView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        // These settings are applied again on every show, including when the popup is reused.
        pupWindow.setFocusable(true);
        pupWindow.setOutsideTouchable(true);
        pupWindow.setClippingEnabled(true);
        pupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        pupWindow.setAnimationStyle(R.style.PopupBottomAnimation);
        pupView.getLocationOnScreen(location);
        pupWindow.showAtLocation(pupView, Gravity.BOTTOM, 0, 0);
        pupWindow.showAsDropDown(pupView, 0, 0);

        // The listeners are set on every show, replacing the earlier ones rather than adding more.
        pupView.findViewById(R.id.album_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                // Missing storage permissions first bring up an explanation dialog with code 1.
                // Otherwise the permissions are requested at once with code 2, which leads to
                // onPermissionGranted. Either way the popup then closes.
                if (!hasPermissions(storagePermissions)) {
                    showPermissionDialog("\u4e3a\u4e86\u4fee\u6539\u5934\u50cf\uff0c\u8bf7\u5141\u8bb8\u6211\u4eec\u83b7\u53d6\u6587\u4ef6\u8bfb\u5199\u6743\u9650", 1);
                } else {
                    requestPermission(storagePermissions, 2);
                }
                if (pupWindow != null && pupWindow.isShowing()) {
                    pupWindow.dismiss();
                }
            }
        });

        pupView.findViewById(R.id.photograph_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                // Same pattern for the camera, using dialog code 2 and permission request code 3.
                if (!hasPermissions(cameraPermissions)) {
                    //如果没有授权，则去请求权限
                    showPermissionDialog("\u4e3a\u4e86\u4fee\u6539\u5934\u50cf\uff0c\u8bf7\u5141\u8bb8\u6211\u4eec\u83b7\u53d6\u62cd\u7167\u6743\u9650", 2);
                } else {
                    requestPermission(cameraPermissions, 3);
                }
                if (pupWindow != null && pupWindow.isShowing()) {
                    pupWindow.dismiss();
                }
            }
        });

        pupView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                if (pupWindow != null && pupWindow.isShowing()) {
                    pupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == 2) {
            PictureSelector.create(UpdateUserBaseActivity.this).openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .isCompress(true)
                    .isEnableCrop(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .circleDimmedLayer(true)
                    .setCircleStrokeWidth(3)
                    .cutOutQuality(90)
                    .imageEngine(PictureImageEngine.getInstance())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (requestCode == 3) {
            // 单独拍照
            PictureSelector.create(UpdateUserBaseActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .isEnableCrop(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .circleDimmedLayer(true)
                    .setCircleStrokeWidth(3)
                    .cutOutQuality(90)
                    .selectionData(selectList)
                    .imageEngine(PictureImageEngine.getInstance())
                    .forResult(PictureConfig.REQUEST_CAMERA);
        }
    }

    /**
     * Dialog code 1 requests the storage permissions with code 2. Any other code requests the
     * camera permissions with code 3. Cancel does nothing.
     */
    public final void showPermissionDialog(String message, int requestCode) {
        DefaultSingleDialog dialog = new DefaultSingleDialog(this);
        dialog.setTitleText(getString(R.string.permission_tip_title));
        dialog.setMessage(message);
        dialog.setSignTextAndListener(getString(R.string.permission_tip_confirm), new ResultCallback() {
            @Override
            public void onResult(String... data) {
                if (requestCode == 1) {
                    requestPermission(storagePermissions, 2);
                    dialog.dismiss();
                } else {
                    requestPermission(cameraPermissions, 3);
                    dialog.dismiss();
                }
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves filePath, selectList and the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.REQUEST_CAMERA:
                case PictureConfig.CHOOSE_REQUEST:
                    // Both pickers are handled alike. The code takes the first item's compressed
                    // path, shows it at once as a preview, and uploads it. The reply then drives
                    // the avatar update in onSuccess.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    filePath = selectList.get(0).getCompressPath();
                    Glide.with(UpdateUserBaseActivity.this).load(filePath).into(meUserHeadIv);
                    presenter.uploadPicture(filePath, "1");
                    break;
            }
        }
    }

}
