/*
 * Binds a user row's avatar, name, id and level views into UserHolder and sets three debounced
 * click handlers: the head image calls showDetail, the first button calls sendGift and the second
 * button calls whisper. The two buttons serve only as click targets and are not holder fields.
 * unbind clears the four fields, removes all three listeners and allows no second call.
 */
package room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

import ui.view.CircleImageView;

public class RoomUserListAdapter$UserHolder_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and nulled by the first unbind; a second unbind finds null and throws
     * IllegalStateException.
     */
    private RoomUserListAdapter.UserHolder target;
    private View headView;
    private View giftButtonView;
    private View whisperButtonView;
    
    public RoomUserListAdapter$UserHolder_ViewBinding(final RoomUserListAdapter.UserHolder target, View view) {
        this.target = target;
        View head = Utils.findRequiredView(view, R.id.head_image, "field 'vHead' and method 'showDetail'");
        target.vHead = Utils.castView(head, R.id.head_image, "field 'vHead'", CircleImageView.class);
        headView = head;
        head.setOnClickListener(new UserDetailClickListener(this, target));
        target.vName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'vName'", TextView.class);
        target.vUid = Utils.findRequiredViewAsType(view, R.id.uid, "field 'vUid'", TextView.class);
        target.levelIcon = Utils.findRequiredViewAsType(view, R.id.level, "field 'levelIcon'", ImageView.class);
        // The description string names only the method, because no holder field receives this
        // view.
        giftButtonView = Utils.findRequiredView(view, R.id.btn_1, "method 'sendGift'");
        giftButtonView.setOnClickListener(new UserGiftClickListener(this, target));
        whisperButtonView = Utils.findRequiredView(view, R.id.btn_2, "method 'whisper'");
        whisperButtonView.setOnClickListener(new UserWhisperClickListener(this, target));
    }
    
    @Override
    public void unbind() {
        RoomUserListAdapter.UserHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.vHead = null;
        target.vName = null;
        target.vUid = null;
        target.levelIcon = null;
        headView.setOnClickListener(null);
        headView = null;
        giftButtonView.setOnClickListener(null);
        giftButtonView = null;
        whisperButtonView.setOnClickListener(null);
        whisperButtonView = null;
    }
}
