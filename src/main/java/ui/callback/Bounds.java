/*
 * Mutable box for an item's left, top, right and bottom edges plus four margins, passed in lists
 * through PageListener and ItemsListener; width and horizontal centre come from left and right.
 */
package ui.callback;

public class Bounds {

    public int left;
    public int top;
    public int right;
    public int bottom;

    /**
     * Margins have setters but no getters; they are read directly as public fields.
     */
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;


    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getWidth() {
        return right - left;
    }

    public int getCenterX() {
        // Integer math rounds down: left 10 and right 25 give width 15 and centre 10 + 7 = 17.
        return left + getWidth() / 2;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }
}
