/*
 * Subtype of RangeSelectListener that adds no methods of its own.
 */
package ui.callback;

public interface ExtendedRangeListener extends ui.callback.RangeSelectListener {
}
