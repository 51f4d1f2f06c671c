/*
 * Drives gifting in a live room. The gift button opens the gift dialog aimed at the current
 * anchor, and each chosen gift is shown in the quick view and sent as a room socket package. Gift
 * events that arrive over EventBus on the main thread become a row in the gift queue or a
 * broadcast chat line, plus an animation in the Cocos fragment when effects are on. Text-bullet
 * gifts go to a separate animator, and unregisterEvents drops the EventBus registration before
 * clearing the queue and the animations.
 */
package room;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import com.renqiqu.live.R;

import entity.ChatMessageBean;
import entity.GiftItem;
import entity.GiftItemData;
import entity.IGiftItemData;
import entity.SVGInfo;
import entity.SendGiftInfo;
import entity.SimpleUserInfo;

import event.ChatEvent;
import event.GiftEvent;
import event.MainEvent;

import app.net.EmptyUtils;
import app.net.Logger;

import app.gift.GiftQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import room.dialog.GiftDF;

import socket.MainSocketCenter;

import store.GiftConfig;
import store.RoomConfig;
import store.RoomInfo;

import ui.LoadingHelper;
import ui.callback.GiftEvents;
import ui.callback.GiftListener;
import ui.fragment.CocosFragment;
import ui.util.ToastUtils;
import ui.view.GiftQuickView;
import ui.view.animation.GiftBulletAnimator;

public class GiftComponent extends BaseRoomComponent implements GiftListener, GiftQuickView.QuickListener {
    private GiftQueue giftList;
    private GiftQuickView quickView;
    private GiftBulletAnimator wordAnimation;
    private CocosFragment giftFragment;
    private GiftDF giftDialog;
    private boolean effectEnabled = true;

    public GiftComponent(FragmentActivity activity, ViewGroup viewGroup, FragmentManager fm) {
        super(activity, viewGroup, fm);
        // Read once from the "setting" preferences, defaulting to true, so a later change to the
        // preference is not seen by this instance.
        effectEnabled = activity.getSharedPreferences("setting", 0)
                                .getBoolean("liveGiftEffect", true);
        // Same guest check as canClick, but without its 300 ms spacing.
        viewGroup.findViewById(R.id.room_gift)
                 .setOnClickListener(v -> {
                     if (LoadingHelper.isGuestMode()) {
                         LoadingHelper.openLogin(true, activity);
                         return;
                     }
                     sendGift();
                 });
        giftList = new GiftQueue((LinearLayout) viewGroup.findViewById(R.id.gift_content_ll), activity);
        quickView = viewGroup.findViewById(R.id.gift_quick);
        quickView.setQuickListener(this);
        wordAnimation = new GiftBulletAnimator(activity,
                                       viewGroup.findViewById(R.id.word_animation));
    }

    private void sendGift() {
        // With no users in RoomInfo.userList there is nobody to default to, so only a toast is
        // shown and no dialog opens.
        if (RoomInfo.userList.size() == 0) {
            ToastUtils.show("房间没有登入，请登入成功后再送礼");
            return;
        }
        // When no anchor has been chosen yet, the first user in the list becomes the default and
        // is stored in RoomConfig, so later calls reuse it.
        if (RoomConfig.currentAnchor == null) {
            RoomConfig.currentAnchor = new SimpleUserInfo(RoomInfo.userList.get(0));
        }
        showGiftDialog(false, RoomConfig.currentAnchor);
    }

    // 发送礼物
    @Override
    public void onGiftReceive(SendGiftInfo giftInfo) {
        // Also reached from onGiftSelected. The gift shows in the quick view before the package is
        // sent, so it is displayed even if parsing below throws.
        quickView.showGift(giftInfo);
        // Both fields are strings parsed as ints, and a non-numeric value throws
        // NumberFormatException here.
        int luxurious = Integer.parseInt(giftInfo.giftItem.luxurious);
        int index = Integer.parseInt(giftInfo.giftItem.index);
        // A positive luxurious value selects the package that carries the recipient id and name.
        // Zero or a negative value selects the one that carries the recipient id and count.
        if (luxurious > 0) {
            // 豪华礼物
            MainSocketCenter.get().sendRoomPackage(new MainEvent(100,
                    9217, index, giftInfo.toUserId, giftInfo.toName,
                    ""));
        } else {
            MainSocketCenter.get().sendRoomPackage(new MainEvent(100,
                    1057537, index, giftInfo.toUserId, giftInfo.num,
                    true));
        }
    }

    /**
     * No action is taken when the countdown ends.
     */
    @Override
    public void onCountdownFinished() {
    }

    @Override
    public void unregisterEvents() {
        // Registration is dropped first, so no further gift events arrive while the queue and the
        // animations are being cleared.
        super.unregisterEvents();
        if (giftList != null) {
            giftList.clearAll();
            giftList.cancelCleanup();
        }
        if(giftFragment != null){
            giftFragment.clearAnimations();
        }
        if(wordAnimation != null){
            wordAnimation.cancelAll();
        }
    }

    @Override
    public void onGiftSend(SendGiftInfo info) {
        // Sends are handed to GiftEvents.dispatchSend together with this component.
        GiftEvents.dispatchSend(this, info);
    }


    /**
     * Action 130 shows the gift as a message and as an animation. Action 131 queues a text
     * animation when an item is present. Action 132 opens the dialog for the given user with
     * toAnchor set to true, while sendGift passes false. Other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftEvent event) {
        switch (event.action) {
            case 130:
                GiftItemData giftItemData = (GiftItemData) event.objects[0];
                showGiftMessage(giftItemData);
                showGiftAnimation(giftItemData);
                break;
            case 131:
                if (event.objects != null && event.objects[0] != null) {
                    if (wordAnimation != null) {
                        wordAnimation.enqueue((IGiftItemData) event.objects[0]);
                    }
                }
                break;
            case 132:
                if (event.objects == null || event.objects[0] == null) {
                    return;
                }
                showGiftDialog(true, (SimpleUserInfo) event.objects[0]);
                break;
        }
    }

    /**
     * Until a fragment is set, showGiftAnimation returns early and unregisterEvents skips clearing
     * animations.
     */
    public void setGiftFragment(CocosFragment fragment) {
        giftFragment = fragment;
    }

    /**
     * One GiftDF is created lazily and reused. Its listener and target are reset on every call, so
     * the most recent target wins.
     */
    private void showGiftDialog(boolean toAnchor, SimpleUserInfo info) {
        if (giftDialog == null) {
            giftDialog = new GiftDF();
        }
        giftDialog.setSendListener(this);
        giftDialog.updateChoice(toAnchor, info.userId, info.userName, info.headUrl);
        giftDialog.showDialog(fragmentManager);
    }

    @Override
    public void onGiftSelected(SendGiftInfo info) {
        // Quick-view selections follow the same path as a received gift: quick view display, then
        // socket send.
        onGiftReceive(info);
    }

    private void postChatEvent(ChatMessageBean message) {
        Logger.debug(tag, "postChatEvent" + message.getContent());
        // Posted with action 120 rather than added directly, so whichever chat subscriber handles
        // ChatEvent receives it.
        EventBus.getDefault()
                                  .post(new ChatEvent(120, message));
    }

    // 礼物展示
    private void showGiftMessage(GiftItemData info) {
        Logger.info(tag, "礼物展示");
        // Normal gifts become a row in the gift queue, and any other gift becomes one chat line.
        // For example, a sender id of 0 with 5 gifts gives the broadcast prefix, the fixed
        // anonymous name in place of the sender's, the receiver's name, then "5个" and the gift
        // name.
        if (GiftConfig.isNormalGift(info)) {
            // 普通礼物展示
            giftList.addGift(info);
        } else {
            // 广播礼物
            String giftName = GiftConfig.getGiftName(info.getGiftIdx());
            StringBuilder message = new StringBuilder();
            message.append("广播:")
                   .append((info.getFromUserId() == 0) ? "神秘人" : info.getFromUserName())
                   .append(" 送给 ")
                   .append(info.getToUserName())
                   .append(" ")
                   .append(info.getGiftNum())
                   .append("个")
                   .append(giftName);
            postChatEvent(new ChatMessageBean(message.toString(), 3));
        }
    }

    // 礼物动画
    private void showGiftAnimation(GiftItemData info) {
        // Nothing plays without a Cocos fragment or when effects were off at construction.
        if (giftFragment == null || !effectEnabled) {
            return;
        }
        GiftItem gift = GiftConfig.getGiftItemById(info.getGiftIdx());
        if (gift != null) {
            // A non-empty SvgaUrl queues an SVGA animation. Otherwise EffectId is parsed and
            // played with the item index, both avatars and the count. Gifts unknown to GiftConfig
            // play nothing.
            if (EmptyUtils.isNotEmpty(gift.SvgaUrl)) {
                giftFragment.enqueueSvgAnimation(new SVGInfo(gift));
            } else {
                giftFragment.playAnimation(info.nItemIndex,
                        Integer.parseInt(gift.EffectId), info.FromHead, info.ToHead, info.nSendNum);
            }
        }
    }
}
