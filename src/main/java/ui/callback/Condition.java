/*
 * Single-method test that reports whether some condition holds.
 */
package ui.callback;

public interface Condition {
    boolean check();
}
