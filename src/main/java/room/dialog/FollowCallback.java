/*
 * Receives the result of a follow request started from a chat row and updates the UI and the
 * stored profile. On success with a matching room it raises the stored follow count, swaps the row
 * icon and marks the bean followed. It then notifies the fragment and appends a local chat line;
 * any other success only shows a toast.
 */
package room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renqiqu.live.R;

import entity.ChatMessageBean;
import entity.UserDetailInfo;

import app.network.CallbackUtilsKt;
import app.network.HttpHelper;

import app.prefs.UserInfoPrefs;

import org.json.JSONObject;

import store.RoomConfig;

class FollowCallback implements HttpHelper.ResultCallback {

    final RoomChatFragment fragment;
    final int position;
    final View view;
    final ChatMessageBean bean;

    FollowCallback(RoomChatFragment fragment, int position, View view, ChatMessageBean bean) {
        this.fragment = fragment;
        this.position = position;
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onSuccess(JSONObject response) {

        // The position value is compared with RoomConfig.roomId; only on a match is the chat
        // updated, and any other value just gets a toast.
        if (position == RoomConfig.roomId) {

            // The follow count is stored as a string, so it is parsed, incremented and written
            // back, e.g. "12" becomes "13"; a non-numeric value would throw NumberFormatException.
            UserDetailInfo info = UserInfoPrefs.getUserInfo();

            //关注数加一
            info.setFollow(String.valueOf(Integer.parseInt(info.getFollow()) + 1));

            ((ImageView) view).setImageResource(R.mipmap.chat_atten);

            bean.setAttentioned(true);

            fragment.onFollowed(position);

            String szContent = info.getNickName() + "\t关注了主播";
            fragment.addMessage(new ChatMessageBean(szContent, 3));
        } else {
            Toast.makeText(fragment.context, "关注成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        // For code "1002" the icon switches to chat_atten as on success, with no toast; any other
        // code shows the server's message.
        if ("1002".equals(code)) {
            ((ImageView) view).setImageResource(R.mipmap.chat_atten);
        } else {
            Toast.makeText(fragment.context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        CallbackUtilsKt.onError(this, e);
    }
}
