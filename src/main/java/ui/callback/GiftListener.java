/*
 * Callbacks for a gift being sent and received, each given its SendGiftInfo.
 */
package ui.callback;

import entity.SendGiftInfo;

public interface GiftListener {

    public void onGiftSend(SendGiftInfo sendGiftInfo);

    public void onGiftReceive(SendGiftInfo sendGiftInfo);
}
