/*
 * Debounced click handler that the user-row view binding sets on the second button; each accepted
 * click calls whisper, which posts a chat event only while the user is still in the room.
 */
package room.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserWhisperClickListener extends DebouncingOnClickListener
{
    final RoomUserListAdapter.UserHolder holder;
    final RoomUserListAdapter$UserHolder_ViewBinding binding;
    
    UserWhisperClickListener(RoomUserListAdapter$UserHolder_ViewBinding binding, RoomUserListAdapter.UserHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }
    
    @Override
    public void doClick(View view) {
        holder.whisper();
    }
}
