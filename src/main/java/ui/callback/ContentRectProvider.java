/*
 * Scroll listener that also reports the left, right, top and bottom edges of its content.
 */
package ui.callback;

public interface ContentRectProvider extends ui.callback.ScrollListener {

    int getContentLeft();

    int getContentRight();

    int getContentTop();

    int getContentBottom();

}
