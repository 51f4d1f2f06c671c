/*
 * Bundles the receiver, the gift and the count for one gift send, set once in the constructor and
 * held in public fields with no checks on num.
 */
package entity;

/**
 * Description : 房间送礼物接口参数
 */
public class SendGiftInfo {
    public int toUserId;
    public String toName;
    public GiftItem giftItem;
    public int num;

    public SendGiftInfo(int toUserId, String toName, GiftItem giftItem, int num) {
        this.toUserId = toUserId;
        this.toName = toName;
        this.giftItem = giftItem;
        this.num = num;
    }
}
