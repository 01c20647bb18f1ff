/*
 * Binds HistoryView to the generic presenter holder; HistoryPresenterImpl implements the requests.
 */
package app.feature.contract;

import app.mvp.PresenterHolder;

public abstract class HistoryPresenter extends PresenterHolder<HistoryView> {
}
