/*
 * Implemented by FloatItem and GiftItemData; setGiftNum is its only setter.
 */
package entity;

/**
 * 两种礼物数据接口
 */
public interface IGiftItemData {

    int getFromUserId();

    String getFromUserName();

    int getToUserId();

    String getToUserName();

    int getGiftIdx();

    int getGiftNum();

    void setGiftNum(int num);

    String getFromUserHead();

    boolean isHideUser();

}
