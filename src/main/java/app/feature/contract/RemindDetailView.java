/*
 * RemindDetailPresenterImpl calls onRemindSaved after an add or edit request succeeds.
 */
package app.feature.contract;

import app.mvp.ViewContract;

public interface RemindDetailView extends ViewContract {

	void onRemindSaved();
}
