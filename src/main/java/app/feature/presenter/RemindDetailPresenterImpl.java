/*
 * Supplies default labels and saves a reminder through one of two requests, one for a new reminder
 * and one for an edit. Both save paths run the same sequence: showProgress on the view, then the
 * request through the IO-to-main transformer tied to the holder's subscription, then hideProgress,
 * and onRemindSaved on success. showProgress is called without a null check, so a view must be
 * attached when a save starts.
 */
package app.feature.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.qualezo.family.bean.AddressLabel;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.PositionRemindRequest;

import app.base.ResponseObserver;
import app.feature.contract.RemindDetailPresenter;
import app.network.ApiClient;
import app.network.FamilyApiService;
import app.network.RxSchedulers;

import java.util.LinkedList;

public class RemindDetailPresenterImpl extends RemindDetailPresenter {


    /**
     * Appends three labels to the given list and returns that same list, so the caller's list is
     * changed and any entries already in it stay ahead of these. Only the first label is created
     * with true.
     */
    public LinkedList <AddressLabel> addDefaultLabels(LinkedList <AddressLabel> list) {
        list.add(new AddressLabel("家", true));
        list.add(new AddressLabel("公司", false));
        list.add(new AddressLabel("学校", false));
        return list;
    }

    public void addRemind(PositionRemindRequest data) {
        getView().showProgress();
        ApiClient.getInstance(FamilyApiService.class)
                .addPositionRemind(data)
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ResponseObserver<BaseBean<String>>(subscription) {
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        // hideProgress() runs before onRemindSaved, so the view's loading state is settled
                        // first.
                        if (getView() != null) {
                            getView().hideProgress();
                            getView().onRemindSaved();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failure still calls hideProgress() so the view leaves the state set by
                        // showProgress().
                        if (getView() != null) {
                            ToastUtils.showShort(msg);
                            getView().hideProgress();
                        }
                    }
                });


    }

    /**
     * Same flow as addRemind, but the request goes to editPositionRemind. The view gets the same
     * onRemindSaved callback, so it cannot tell an edit from an add.
     */
    public void updateRemind(PositionRemindRequest data) {
        getView().showProgress();
        ApiClient.getInstance(FamilyApiService.class)
                .editPositionRemind(data)
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ResponseObserver<BaseBean<String>>(subscription) {
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        if (getView() != null) {
                            getView().hideProgress();
                            getView().onRemindSaved();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            ToastUtils.showShort(msg);
                            getView().hideProgress();
                        }
                    }
                });


    }
}
