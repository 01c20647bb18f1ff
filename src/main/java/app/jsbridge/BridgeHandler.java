package app.jsbridge;

/**
 * A handler the page reaches by name through ActivityWebView; callback answers the page.
 */
public interface BridgeHandler {
    /**
     * data is the page's raw text; answer through callback, possibly later.
     */
    void handle(String data, ResultCallback callback);
}
