/*
 * Refreshes a LinearInterceptRecyclerView's top and bottom edge state whenever scrolling stops.
 */
package ui.view;

import androidx.recyclerview.widget.RecyclerView;

class ScrollStateListener extends RecyclerView.OnScrollListener {

    final LinearInterceptRecyclerView recyclerView;

    ScrollStateListener(LinearInterceptRecyclerView linearInterceptRecyclerView){
        this.recyclerView = linearInterceptRecyclerView;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The checks run only at idle, not during every scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.recyclerView.updateAtBottom();
            this.recyclerView.updateAtTop();
        }

    }
}
