package app.base;

import ui.callback.LoadCallback;

/**
 * Screen contract: LoadCallback plus hooks for the loading state and a loading indicator.
 */
public interface BaseView extends LoadCallback {
    void setLoading(boolean loading);
    void showLoading();
}
