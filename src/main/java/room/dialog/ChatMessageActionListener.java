/*
 * Handles actions raised by chat messages: onActionAt opens the detail dialog for the given user
 * id, and onAction opens the event page in a WebActivity.
 */
package room.dialog;

import android.content.Intent;

import app.net.ServerUrls;

import room.adapter.LiveChatMessageAdapter;

import ui.activity.WebActivity;

class ChatMessageActionListener implements LiveChatMessageAdapter.ChatListener {

    final RoomChatFragment fragment;

    ChatMessageActionListener(RoomChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionAt(int userId) {
        new UserDetailDF(userId).show(fragment.getParentFragmentManager());
    }

    @Override
    public void onAction() {
        // Unlike the system-note path, only webUrl is passed here, with no title or webType extra.
        Intent intent = new Intent(fragment.context, WebActivity.class);
        intent.putExtra("webUrl", ServerUrls.getDwrEventUrl());
        fragment.context.startActivity(intent);
    }
}
