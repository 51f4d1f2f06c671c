/*
 * Holds two static entry points, for a sent and a received gift, each taking a GiftListener and a
 * SendGiftInfo.
 */
package ui.callback;

import entity.SendGiftInfo;

public final class GiftEvents {

    static public void dispatchSend(GiftListener owner, SendGiftInfo sendPacket) {
    }

    static public void dispatchReceive(GiftListener owner, SendGiftInfo giftInfo) {
    }
}
