package app.base;

import ui.callback.LoadCallback;

/**
 * Screen contract: LoadCallback plus hooks for refresh state and a loading indicator.
 */
public interface BaseView extends LoadCallback {
    void setRefreshing(boolean refresh);
    void showLoading();
}
