/*
 * Callbacks for something becoming shown and becoming hidden.
 */
package ui.callback;

public interface VisibilityListener {
    void onShow();
    void onHide();
}
