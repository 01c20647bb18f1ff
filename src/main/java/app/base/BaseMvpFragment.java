/*
 * Base fragment for MVP screens. It inflates the layout once, binds views with ButterKnife,
 * creates and attaches the presenter, and then runs initView, initListener and initData in that
 * order. The inflated root view is kept when the view is re-created, so those setup hooks run only
 * on the first onCreateView. A CustomDialog built on demand serves as the progress indicator.
 * onDestroy closes that dialog, tears down the presenter and unbinds the views.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.mvp.PresenterHolder;
import app.mvp.ViewContract;
import app.ui.dialog.CustomDialog;

public abstract class BaseMvpFragment<T extends PresenterHolder> extends BasePermissionFragment implements ViewContract {

    public T presenter;
    public View rootView;
    public Unbinder unbinder;
    /**
     * This is empty here, so the lazy-load trigger inherited from BasePermissionFragment does
     * nothing unless a subclass overrides it.
     */
    @Override
    public void lazyLoad() {
    }
    /**
     * 创建Presenter
     */
    public abstract T createPresenter();

    public CustomDialog progressDialog;

    /**
     * hideProgress() dismisses and drops the dialog; showProgress() creates it on demand and shows it.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showProgress() {
        if (progressDialog==null){
            progressDialog = new CustomDialog.Builder(getActivity()).build();
        }
        // Skips show() when already visible, so repeated showProgress calls do not stack.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // createPresenter may return null, so the presenter is attached only when present, and
            // onDestroy checks for null as well.
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attach(this);
            }
            initView(rootView);
            initListener();
            initData();
        } else {
            // The cached view may still belong to the previous container. It is detached first
            // because a view that already has a parent cannot be added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * 获取布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public void initView(View view) {
    }

    /**
     * 初始化监听器
     */
    public void initListener() {
    }

    /**
     * 加载数据
     */
    public void initData() {
    }

    /**
     * 设置状态页显示
     *
     * @param status 状态
     */
    @Override
    public void setStatus(int status) {


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A loading dialog still shown (its request is dropped below) closes with the fragment.
        hideProgress();
        //注意顺序，释放presenter, 再Unbinder.unbind()
        if (presenter != null) {
            presenter.dispose();
            presenter.release();
            presenter = null;
        }
        if (unbinder!=null)
            unbinder.unbind();
        // Clearing rootView makes a later onCreateView inflate and bind again instead of reusing
        // the old view tree.
        rootView = null;
    }

}
