package app.mvp;

/**
 * PresenterHolder forwards onStart, onRefresh and setState to these three methods.
 */
public interface ViewContract {
    void load();
    void setStatus2(int state);
    void refresh();
}
