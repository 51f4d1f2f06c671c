/*
 * Range-select listener that also reports its content's left, right, top and bottom edges.
 */
package ui.callback;

public interface ExtendedContentRectProvider extends ui.callback.ExtendedRangeListener {

    int getContentLeft();

    int getContentRight();

    int getContentTop();

    int getContentBottom();
}
