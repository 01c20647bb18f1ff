package family.account.base;

import com.qualezo.family.bean.BaseBean;

import app.mvp.ViewContract;

/**
 * Callbacks a BaseFamilyPresenter sends after a screenshot upload or a refund request.
 */
public interface FamilyAccountView extends ViewContract {
    void showUploadResult(BaseBean<String> response);

    void onRefundApplied();
}
