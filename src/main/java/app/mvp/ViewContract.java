/*
 * Declares the progress and status callbacks that PresenterHolder forwards to.
 */
package app.mvp;

public interface ViewContract {
    void hideProgress();
    void setStatus(int state);
    void showProgress();
}
