/*
 * Callbacks a history presenter uses to deliver paged results, empty and end states, errors and a
 * looked-up address.
 */
package app.feature.contract;

import com.qualezo.family.bean.HistoryPositionResponse;

import app.mvp.ViewContract;

import java.util.List;

public interface HistoryView extends ViewContract {

    /**
     * HistoryPresenterImpl sets isLoadMore when a page filled pageSize, and it passes true for
     * isHttp.
     */
    void onHistoryLoaded(List<HistoryPositionResponse> list, boolean isRefresh, boolean isLoadMore, boolean isHttp);

    void onHistoryEmpty();

    void onHistoryEndReached();

    void onHistoryError(String error, boolean isRefresh);

    void onAddressLoaded(String address);
}
