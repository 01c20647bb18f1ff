/*
 * Gives each subclass one presenter for the activity's lifetime and a shared loading dialog. The
 * presenter is created and attached in onCreate, then disposed, released and dropped in onDestroy.
 * The dialog is built on the first showProgress call and discarded on hideProgress.
 */
package com.qualezo.family.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.mvp.PresenterHolder;
import app.mvp.ViewContract;
import app.ui.dialog.CustomDialog;

public abstract class MvpActivity<T extends PresenterHolder> extends BaseActivity  implements ViewContract {
    public T presenter;
    public CustomDialog loadingDialog;
    public abstract T createPresenter();

    @Override
    public void hideProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showProgress() {
        // The dialog is built once and reused while it exists; hideProgress nulls it, so the next
        // show builds a fresh one.
        if (loadingDialog == null) {
            loadingDialog = new CustomDialog.Builder(this)
                    .build();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void setStatus(int status) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // createPresenter may return null, in which case attach and the teardown in onDestroy are
        // both skipped.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A loading dialog still showing goes with the activity, so its window does not leak.
        hideProgress();
        if (null != presenter) {
            presenter.dispose();
            presenter.release();
            presenter = null;
        }
    }
}
