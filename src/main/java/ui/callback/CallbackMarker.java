/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package ui.callback;

public interface CallbackMarker {
}
