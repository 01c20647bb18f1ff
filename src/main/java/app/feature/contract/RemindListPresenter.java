/*
 * Binds RemindListView to the generic presenter holder; RemindListPresenterImpl adds loading and
 * deleting.
 */
package app.feature.contract;

import app.mvp.PresenterHolder;

public abstract class RemindListPresenter extends PresenterHolder<RemindListView> {
}
