/*
 * Binds RemindDetailView to the generic presenter holder; RemindDetailPresenterImpl adds the save
 * requests.
 */
package app.feature.contract;

import app.mvp.PresenterHolder;

public abstract class RemindDetailPresenter extends PresenterHolder<RemindDetailView> {
}
