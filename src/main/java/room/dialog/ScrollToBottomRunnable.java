/*
 * Scrolls the fragment's chat RecyclerView down by the given view's bottom coordinate, which is
 * read when run executes rather than when the runnable is created.
 */
package room.dialog;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {

    final RoomChatFragment fragment;

    final View view;

    ScrollToBottomRunnable(RoomChatFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        //按该视图的底部坐标滚动列表
        fragment.recyclerView.scrollBy(0, view.getBottom());
    }
}
