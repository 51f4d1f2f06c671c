/*
 * Handles taps on child views inside public chat rows. For a follow-prompt row it starts following
 * the anchor unless the row is already followed. For a system-note row it opens the note's URL in
 * a WebActivity titled with the app name. Taps are ignored while the private list is showing.
 */
package room.dialog;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.renqiqu.live.R;

import entity.ChatMessageBean;

import app.net.ServerUrls;

import room.adapter.LiveChatMessageAdapter;

import ui.activity.WebActivity;

class ChatItemChildClickListener implements OnItemChildClickListener {

    final RoomChatFragment fragment;

    ChatItemChildClickListener(RoomChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The position is later used to index pubAdapter's data, so it only matches a row when the
        // public list is the one displayed.
        if (fragment.showingPri) return;

        int itemType = adapter.getItemViewType(position);

        if (itemType == LiveChatMessageAdapter.TYPE_ATTENTION) {
            ChatMessageBean data = fragment.pubAdapter.getData().get(position);
            // An already-followed row does nothing, so tapping it again sends no second follow
            // request.
            if (data.isAttentioned()) return;

            fragment.onFollowClick(data.getAnchorId(), view, data);

        } else if (itemType == LiveChatMessageAdapter.TYPE_SYSTEM_NOTE) {
            Intent intent = new Intent(fragment.context, WebActivity.class);
            intent.putExtra("webType", "phone");
            intent.putExtra("webUrl", ServerUrls.appendParamsWithCheck(fragment.pubAdapter.getData().get(position).getSzUrl()));
            intent.putExtra("webTitle", fragment.context.getResources().getString(R.string.app_name));
            fragment.context.startActivity(intent);
        }
    }
}
