/*
 * Callback for a selected range given by start index, end index and a type value.
 */
package ui.callback;

public interface RangeSelectListener {
    void onRangeSelected(int startIndex, int endIndex, int selectedType);
}
