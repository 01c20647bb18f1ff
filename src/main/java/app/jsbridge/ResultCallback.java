package app.jsbridge;

/**
 * The answer to a bridge call, handed to the other side as text.
 */
public interface ResultCallback {
    /**
     * Text only; a JSON answer is serialized by the sender first.
     */
    void onResult(String data);
}
