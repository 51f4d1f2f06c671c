/*
 * Debounced click handler that the anchor-row view binding sets on the head image; each accepted
 * click calls the holder's showDetail, which reports the anchor's user info to the action
 * listener.
 */
package room.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnchorDetailClickListener extends DebouncingOnClickListener
{
    final RoomPrivateAnchorAdapter.AnchorHolder holder;
    final RoomPrivateAnchorAdapter$AnchorHolder_ViewBinding binding;
    
    AnchorDetailClickListener(RoomPrivateAnchorAdapter$AnchorHolder_ViewBinding binding, RoomPrivateAnchorAdapter.AnchorHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }
    
    @Override
    public void doClick(View view) {
        holder.showDetail();
    }
}
