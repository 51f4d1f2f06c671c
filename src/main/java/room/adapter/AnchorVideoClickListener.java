/*
 * Debounced click handler that the anchor-row view binding sets on the first button; each accepted
 * click runs the holder's addVideo, which decides whether to post a video event or request private
 * access.
 */
package room.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnchorVideoClickListener extends DebouncingOnClickListener
{
    final RoomPrivateAnchorAdapter.AnchorHolder holder;
    final RoomPrivateAnchorAdapter$AnchorHolder_ViewBinding binding;
    
    AnchorVideoClickListener(RoomPrivateAnchorAdapter$AnchorHolder_ViewBinding binding, RoomPrivateAnchorAdapter.AnchorHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }
    
    @Override
    public void doClick(View view) {
        holder.addVideo();
    }
}
