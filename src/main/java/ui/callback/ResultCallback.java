/*
 * Callback pair: onResult takes any number of strings, and cancel takes none.
 */
package ui.callback;

public interface ResultCallback {

    void onResult(String... result);

    void cancel();
}
