/*
 * Completion hook for a gift's exit animation. It reaches the queue through the cleanup task that
 * created it. After detaching the finished view, it calls addGift(null) so that a pending gift can
 * take the freed slot.
 */
package app.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ui.view.GiftView;

/**
 * 礼物 View 退出动画结束后调用，负责释放 GiftView 并将其从 container 移除。
 */
class GiftExitListener extends AnimatorListenerAdapter {
    final GiftCleanupTask task;
    final GiftView view;

    GiftExitListener(GiftCleanupTask task, GiftView view) {
        this.task = task;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 释放礼物view，并从容器中移除
        view.release();
        // The view is hidden as well as removed, so it does not show even if something else still
        // holds it.
        view.setVisibility(View.GONE);
        task.queue.container.removeView(view);
        // 弹出下一条礼物消息
        task.queue.addGift(null);
    }
}
