/*
 * Shows incoming gift notices in a container that holds at most three visible views, and parks the
 * rest in pending. addGift first tries to merge a gift into a displayed view or a queued entry
 * with the same sender, receiver and gift index. If there is no match it appends the gift, then
 * promotes the oldest pending entry when fewer than three children are shown. A 300 ms cleanup
 * task animates out expired views, and each exit calls addGift(null) to pull the next pending
 * gift. The container, params, offset, handler and activity are package-visible state shared with
 * the listener and task classes.
 */
package app.gift;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.renqiqu.live.R;

import entity.GiftItemData;

import java.util.ArrayList;
import java.util.List;

import ui.util.DisplayUtils;
import ui.view.GiftView;

public class GiftQueue {
    // 清理任务启动延时,单位ms
    private final int cleanupDelay = 300;
    // 屏幕宽度，用作退出动画的位移
    int offsetX;

    /**
     * One runnable per queue: the handler always posts this same instance, and it re-posts itself.
     */
    private Runnable cleanupTask = new GiftCleanupTask(this);

    LinearLayout container;
    LinearLayout.LayoutParams containerParams;
    // 待显示的礼物信息列表
    private List<GiftItemData> pending = new ArrayList<>();
    /**
     * Null until scheduleCleanup first runs, and null again after cancelCleanup. While it is
     * non-null, a second scheduling attempt returns early.
     */
    Handler handler;

    FragmentActivity activity;

    public GiftQueue(LinearLayout container, FragmentActivity activity) {
        this.container = container;
        this.activity = activity;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each gift row spans the container width and
        // takes its content's height.
        this.containerParams = new LinearLayout.LayoutParams(-1, -2);
        containerParams.gravity = Gravity.LEFT;
        this.offsetX = DisplayUtils.getScreenWidth(activity);
    }

    private void addGiftView(GiftItemData itemData) {
// 礼物view
        GiftView giftView = new GiftView(activity);
        giftView.setViewListener(new GiftAddListener(this, giftView));
        // The view adds itself to the container through GiftAddListener.onGiftAnimStart when its slide-in starts.
        giftView.bindGift(itemData);
    }

    /**
     * Displayed views are matched through the GiftItemData each stores under tag_first, and the
     * view itself merges the gift. A pending match only has its count added to. The first match
     * wins, so at most one entry absorbs the gift. Example: a pending entry with count 5 plus an
     * incoming count of 3 becomes 8, and the incoming object is not queued.
     */
    private boolean mergeIntoExisting(GiftItemData itemData) {
        // 如果已显示或等待中的礼物中有相同的，则合并；返回是否已合并
        // 检查是否需要合并
        int childCount = container.getChildCount();
        // 先遍历已显示的礼物
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final GiftView childView = (GiftView) container.getChildAt(i);
                GiftItemData tag = (GiftItemData) childView.getTag(R.id.tag_first);
                if (itemData.getFromUserId() == tag.getFromUserId() && itemData.getToUserId() == tag.getToUserId() && itemData.getGiftIdx() == tag.getGiftIdx()) {
                    // 相同礼物，合并到已显示的view
                    childView.mergeGift(tag, itemData);
                    return true;
                }
            }
        }
        // 检查等待队列中是否有重复的
        if (pending.size() > 0) {
            for (GiftItemData data : pending) {
                if (itemData.getFromUserId() == data.getFromUserId() && itemData.getToUserId() == data.getToUserId() && itemData.getGiftIdx() == data.getGiftIdx()) {
                    // 累加数量
                    data.setGiftNum(data.getGiftNum() + itemData.getGiftNum());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 添加礼物；itemData 为 null 时用于腾出位置后再弹出后续礼物消息
     *
     * @param itemData
     */
    public void addGift(GiftItemData itemData) {
        // 启动清理任务，每300ms检查一次到期的礼物view
        scheduleCleanup();
        // A null argument skips both merging and queueing and only tries to promote a pending
        // gift.
        if (itemData != null && !mergeIntoExisting(itemData)) {
            // 添加一条礼物
            // 保存待显示的礼物信息
            pending.add(itemData);
        }
        // At most one pending entry is promoted per call. With two free slots, the second one
        // fills on a later addGift or exit callback.
        if (container.getChildCount() < 3 && pending.size() > 0) {
            // 容器未满时，从等待队列中取出一条进行显示
            addGiftView(pending.get(0));
            pending.remove(0);
        }
    }

    /**
     * After this, a later scheduleCleanup builds a fresh handler and posts the task again.
     */
    public void cancelCleanup() {
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
    }

    /**
     * Empties pending and removes every child view directly, with no exit animation.
     */
    public void clearAll() {
        pending.clear();
        // 删除容器中的View
        int childCount = container.getChildCount();
        while (childCount > 0) {
            // Always takes index 0 and re-reads the count, because each removal shifts the
            // remaining children down.
            GiftView giftView = (GiftView) container.getChildAt(0);
            if (giftView != null) {
                giftView.release();
                container.removeView(giftView);
            }
            childCount = container.getChildCount();
        }
    }

    /**
     * addGift calls this for every gift. Only the first call after construction or cancelCleanup
     * posts the task.
     */
    public void scheduleCleanup() {
        if (handler != null) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(cleanupTask, cleanupDelay);
    }
}
