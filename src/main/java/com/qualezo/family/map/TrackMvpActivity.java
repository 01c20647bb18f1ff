package com.qualezo.family.map;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.mvp.PresenterHolder;
import app.mvp.ViewContract;

/**
 * MvpActivity on top of the permission flow of MapCheckPermissionsActivity: the presenter lives
 * from onCreate to onDestroy and the base loading dialog shows while it works.
 */
public abstract class TrackMvpActivity<T extends PresenterHolder> extends MapCheckPermissionsActivity implements ViewContract {
    public T presenter;

    public interface ClickCallback {
        void onClick();
    }

    public abstract T createPresenter();

    @Override
    public void hideProgress() {
        loadingDialog.dismiss();
    }

    @Override
    public void showProgress() {
        // Checking isShowing stops repeated showProgress calls from showing the dialog again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void setStatus(int status) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate, so work the base classes do
        // during creation can already use it.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Disposed, then released, after super.onDestroy. It is then cleared to null.
        super.onDestroy();
        if (null != presenter) {
            presenter.dispose();
            presenter.release();
            presenter = null;
        }
    }

    /** The callback runs at most once per {@code seconds} however often the view is clicked. */
    public void setThrottledClick(View view, long seconds, ClickCallback callback) {
        setThrottleClick(view, seconds, callback::onClick);
    }
}
