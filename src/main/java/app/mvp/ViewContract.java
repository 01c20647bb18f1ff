package app.mvp;

/**
 * PresenterHolder forwards onStart, onRefresh and setState to these three methods.
 */
public interface ViewContract {
    void load();
    void setStatus(int state);
    void refresh();
}
