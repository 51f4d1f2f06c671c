/*
 * Periodic sweeper run on GiftQueue's main-looper handler. Each run reads the expiry time that
 * each displayed GiftView carries under tag_second. Once that time has passed, it slides the view
 * right by the queue's offsetX while fading it out. GiftExitListener then detaches the view.
 */
package app.gift;

import android.view.animation.AccelerateInterpolator;

import com.renqiqu.live.R;

import ui.view.GiftView;

/**
 * 定时任务：每隔 300ms 扫描 container，将已到期的礼物播放退出动画。
 */
class GiftCleanupTask implements Runnable {
    final GiftQueue queue;

    GiftCleanupTask(GiftQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        try {
            int childCount = queue.container.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    final GiftView childView = (GiftView) queue.container.getChildAt(i);
                    Long duration = (Long) childView.getTag(R.id.tag_second);
                    // A view with no expiry tag is never animated out by this task.
                    if (duration != null && duration < System.currentTimeMillis()) {
                        childView.animate()
                                .translationX(queue.offsetX)
                                .alpha(0)
                                .setListener(new GiftExitListener(this, childView))
                                .setInterpolator(new AccelerateInterpolator())
                                .setDuration(300)
                                .start();
                    }
                }
            }
        } catch (Exception e) {
            //ignore
        } finally {
            // This runs in finally, so the task re-posts itself every 300 ms even when a cast or
            // lookup above throws and is swallowed.
            queue.handler.postDelayed(this, 300);
        }
    }
}
