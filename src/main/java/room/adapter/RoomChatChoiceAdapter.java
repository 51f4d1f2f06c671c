/*
 * Lists the room members the user can address in chat and remembers which one is chosen. Each row
 * shows the member's nickname, a check mark when the member's userIdx equals selectedUserIdx, and
 * a divider on every row but the last. Tapping a row stores its userIdx and passes the member to
 * the ChoiceListener if one is set.
 */
package room.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renqiqu.live.R;

import entity.RoomChoice;

import java.util.List;

import ui.adapter.BaseListAdapter;
import ui.adapter.BaseViewHolder2;

/**
 * 选择要对话的人
 */
public class RoomChatChoiceAdapter extends BaseListAdapter<RoomChoice> {

    /**
     * -1 means no member is chosen; the value is compared with RoomChoice.userIdx, not with row
     * positions.
     */
    public int selectedUserIdx = -1;

    public RoomChatChoiceAdapter(Context mContext, List<RoomChoice> mList) {
        super(mContext, mList, R.layout.item_room_choice);
    }

    @Override
    public BaseViewHolder2 getHolder(View itemView, int viewType) {
        return new ChoiceHolder(itemView);
    }

    public interface ChoiceListener {
        void onChoiceSelected(RoomChoice choice);
    }

    ChoiceListener listener;

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    class ChoiceHolder extends BaseViewHolder2<RoomChoice> {

        TextView vName;
        ImageView vSelect;
        View line;

        public ChoiceHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(RoomChoice item, int position) {

            // Null items are skipped entirely, with no views or listener touched.
            if (item == null) {
                return;
            }

            // Kept in the holder so the click handler reports the item this row currently shows,
            // even after the holder is reused.
            data = item;

            vName.setText(item.userNick);
            if (selectedUserIdx == item.userIdx) {
                vSelect.setVisibility(View.VISIBLE);
            } else {
                vSelect.setVisibility(View.GONE);
            }
            // In a list of 5 rows, position 4 hides its divider and positions 0 to 3 show theirs.
            if (position == getItemCount() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            itemView.setOnClickListener(view -> {
                selectedUserIdx = data.userIdx;
                if (listener != null) {
                    listener.onChoiceSelected(data);
                }
            });
        }
    }
}
