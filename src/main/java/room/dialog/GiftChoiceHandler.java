/*
 * Switches the gift dialog's choice list between two views. Collapsed shows only the selected
 * choice at 30dp high; expanded shows all of RoomInfo.giftChoices, sized by how many entries there
 * are.
 */
package room.dialog;

import android.view.ViewGroup;

import ui.util.DisplayUtils;

import entity.RoomChoice;

import java.util.ArrayList;
import java.util.List;

import room.adapter.RoomGiftChoiceAdapter;

import store.RoomInfo;

class GiftChoiceHandler implements RoomGiftChoiceAdapter.GiftChoiceListener {

    final GiftDF dialog;

    GiftChoiceHandler(GiftDF dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChoiceSelected(RoomChoice choice) {
        // The chosen item is stored on the dialog before the list collapses, and onShowMore later
        // passes it to RoomInfo.extensionGiftChoice.
        dialog.choice = choice;
        //只显示选中的一项
        List<RoomChoice> choices = new ArrayList<>();
        choices.add(dialog.choice);
        dialog.choiceAdapter.setList(choices);
        dialog.rvChoice.getLayoutParams().height = DisplayUtils.dipToPxSystem(30.0F);
    }

    @Override
    public void onShowMore() {
        RoomInfo.extensionGiftChoice(dialog.choice);
        // Fewer than 4 entries wrap their content; 4 or more get a fixed 130dp so the list
        // scrolls. For example, 3 choices wrap and 6 are capped.
        if (RoomInfo.giftChoices.size() < 4) {
            dialog.rvChoice.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            dialog.rvChoice.getLayoutParams().height = DisplayUtils.dipToPxSystem(130.0F);
        }
        dialog.choiceAdapter.setList(RoomInfo.giftChoices);
    }
}
