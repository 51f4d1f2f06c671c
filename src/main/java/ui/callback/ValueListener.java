/*
 * Callback that receives a single untyped value.
 */
package ui.callback;

public interface ValueListener {
    void onValue(Object value);
}
