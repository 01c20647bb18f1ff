/*
 * Fixes PresenterHolder's view type to FamilyAccountView for account presenters.
 */
package family.account.base;

import app.mvp.PresenterHolder;

public abstract class BaseFamilyPresenter extends PresenterHolder<FamilyAccountView> {
}
