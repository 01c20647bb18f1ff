package app.feature.contract;

import com.qualezo.family.bean.RemindListResponse;

import app.mvp.ViewContract;

import java.util.List;

public interface RemindListView extends ViewContract {

    /**
     * RemindListPresenterImpl passes null here when there are no reminders.
     */
    void onRemindListLoaded(List <RemindListResponse> remindList);

    /**
     * Receives back the position that was given to deleteRemind.
     */
    void onItemDeleted(int position);
}
