/*
 * Shows the gift recipient picker as a list that works in two steps. Rows show each choice's
 * nickname and avatar; the first row also carries a more icon and, while a choice is awaited, a
 * divider. With awaitingSelection false, a tap on any row asks for the full list through
 * onShowMore, but only when RoomInfo.giftChoices has more than one entry. With it true, the tapped
 * row becomes selectedChoice, the flag is cleared and onChoiceSelected is called. Without a
 * listener, taps change nothing.
 */
package room.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renqiqu.live.R;

import entity.RoomChoice;

import java.util.List;

import store.RoomInfo;

import common.image.ImageUrlUtil;
import tools.glide.ImageLoader;
import ui.adapter.BaseListAdapter;
import ui.adapter.BaseViewHolder2;
import ui.view.CircleImageView;

/**
 * 送礼物选人
 */
public class RoomGiftChoiceAdapter extends BaseListAdapter<RoomChoice> {

    /**
     * Set only by a tap while awaitingSelection is true; it stays null until then.
     */
    public RoomChoice selectedChoice;
    public boolean awaitingSelection;

    public RoomGiftChoiceAdapter(Context mContext, List<RoomChoice> mList) {
        super(mContext, mList, R.layout.item_room_choice_gift);
    }

    @Override
    public BaseViewHolder2 getHolder(View itemView,int viewType) {
        return new ChoiceHolder(itemView);
    }

    GiftChoiceListener listener;

    public interface GiftChoiceListener{
        void onShowMore();
        void onChoiceSelected(RoomChoice choice);
    }

    public void setListener(GiftChoiceListener listener) {
        this.listener = listener;
    }

    class ChoiceHolder extends BaseViewHolder2<RoomChoice>{

        TextView vName;
        CircleImageView vHead;
        ImageView vMore;
        View line;

        public ChoiceHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(RoomChoice item, int position) {

            if (item == null){
                return;
            }

            data = item;

            vName.setText(item.userNick);
            ImageLoader.loadAvatar(mContext, ImageUrlUtil.getFullUrl(item.userPhoto), vHead);

            vMore.setVisibility(position == 0?View.VISIBLE:View.GONE);

            if (awaitingSelection && position == 0){
                line.setVisibility(View.VISIBLE);
            }else{
                line.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(view -> {

                if (listener == null){
                    return;
                }

                if (awaitingSelection){
                    selectedChoice = data;
                    awaitingSelection = false;
                    listener.onChoiceSelected(data);
                }else{
                    // With one or no choices there is nothing to pick from, so the tap does
                    // nothing and the flag stays false.
                    if (RoomInfo.giftChoices.size() > 1) {
                        awaitingSelection = true;
                        listener.onShowMore();
                    }
                }
            });
        }
    }
}
