/*
 * Inclusive index range of count items beginning at start.
 */
package ui.view;

public class ItemRange {
    private int start;
    private int count;

    public ItemRange() {
        this(0, 0);
    }

    public int getCount() {
        return count;
    }

    public int getStart() {
        return start;
    }

    /**
     * Start 3 and count 4 give end 6; count 0 gives end start - 1, so contains then matches no
     * index.
     */
    public int getEnd() {
        return getStart() + getCount() - 1;
    }

    public ItemRange(int start, int count) {
        this.start = start;
        this.count = count;
    }

    public boolean contains(int i) {
        return i >= getStart() && i <= getEnd();
    }
}
