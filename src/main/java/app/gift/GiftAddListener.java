/*
 * Per-view callback that GiftQueue creates for each GiftView. It uses the queue's shared
 * container, layout params and activity, so a gift view joins the container only when its entry
 * animation begins.
 */
package app.gift;

import room.dialog.UserDetailDF;

import ui.view.GiftView;

/**
 * GiftView 的回调：将视图添加到 container，以及弹出用户详情对话框。
 */
class GiftAddListener implements GiftView.GiftViewListener {
    final GiftQueue queue;
    final GiftView view;

    GiftAddListener(GiftQueue queue, GiftView view) {
        this.queue = queue;
        this.view = view;
    }

    @Override
    public void onGiftAnimStart() {
        // Index 0 inserts the new view before every child already shown.
        queue.container.addView(view, 0, queue.containerParams);
    }

    @Override
    public void onUserClick(int userId) {
        new UserDetailDF(userId).show(queue.activity.getSupportFragmentManager());
    }
}
