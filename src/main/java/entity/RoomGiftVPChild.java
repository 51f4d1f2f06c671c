/*
 * Groups one page of gifts under a tab and a position, with an optional adapter holder.
 */
package entity;

import java.util.ArrayList;
import java.util.List;

import room.adapter.RoomGiftVPAdapter;

public class RoomGiftVPChild {

    public int tab; //礼物所属的大类
    public int position; //礼物所属的小类
    public int radioIdStart; //第一个单选按钮的起始Id
    public List<GiftItem> list = new ArrayList<>();

    public RoomGiftVPAdapter.VPHolder holder; //可能不存在

    public RoomGiftVPChild(int tab,int position, List<GiftItem> list) {
        this.tab = tab;
        this.position = position;
        this.list = list;
        // Each position gets its own block of 1000 radio ids: position 0 starts at 1000, and
        // position 2 starts at 3000.
        this.radioIdStart = (position + 1) * 1000;
    }
}
