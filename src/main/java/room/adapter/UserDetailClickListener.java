/*
 * Debounced click handler that the user-row view binding sets on the head image; each accepted
 * click calls the holder's showDetail, which forwards the row's user to the action listener.
 */
package room.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserDetailClickListener extends DebouncingOnClickListener
{
    final RoomUserListAdapter.UserHolder holder;
    final RoomUserListAdapter$UserHolder_ViewBinding binding;
    
    UserDetailClickListener(RoomUserListAdapter$UserHolder_ViewBinding binding, RoomUserListAdapter.UserHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }
    
    @Override
    public void doClick(View view) {
        holder.showDetail();
    }
}
