package family.account.base;

import com.qualezo.family.bean.BaseBean;

import app.mvp.ViewContract;

/**
 * Callbacks a BaseFamilyPresenter sends after an avatar upload or a family save.
 */
public interface FamilyAccountView extends ViewContract {
    void showUploadResult(BaseBean<String> response);

    void onFamilyUpdated();
}
