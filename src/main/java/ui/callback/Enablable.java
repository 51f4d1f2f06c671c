/*
 * Single query reporting whether the implementer is enabled.
 */
package ui.callback;

public interface Enablable {
    boolean isEnabled();
}
