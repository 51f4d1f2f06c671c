/*
 * Maps each Bullet's type to a bullet view and slides it from right to left across the screen with
 * a translationX ObjectAnimator. BulletLayout calls setOffset once the view is measured, so a
 * longer bullet travels far enough to leave the screen.
 */
package ui.view.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import entity.Bullet;

import ui.view.animation.bullet.BaseBulletView;
import ui.view.animation.bullet.BigBulletView;
import ui.view.animation.bullet.LittleBulletView;
import ui.view.animation.bullet.PrizeBulletView;
import ui.view.animation.bullet.StarBulletView;

/**
 * 默认的弹幕适配器
 */
public class BulletAnimatorAdapter extends BulletAdapter<Bullet> {

    public BulletAnimatorAdapter(Context context) {
        super(context);
    }

    private BaseBulletView createBulletView(Bullet bullet) {
        BaseBulletView view = null;
        // 按弹幕类型选择视图，未知类型不显示
        switch (bullet.bulletType) {
            case 2:
            case 6:
                view = new StarBulletView(context);
                break;
            case 0:
                view = new LittleBulletView(context);
                break;
            case 1:
                view = new BigBulletView(context);
                break;
            case 4:
                view = new PrizeBulletView(context);
                break;
        }
        if (view != null) {
            // For a destroyed FragmentActivity, null is returned before anything is inflated.
            if (context instanceof FragmentActivity) {
                if (((FragmentActivity) context).isDestroyed())
                    return null;
            }
            view.inflateView();
            view.setTextView(bullet);
        }
        return view;
    }


    @Override public Animator createAnimator(View animTarget) {
        // Starts one screen width to the right and ends one screen width to the left, over 10
        // seconds.
        ObjectAnimator animator =
            ObjectAnimator.ofFloat(animTarget, "translationX", screenWidth, -screenWidth);
        animator.setDuration(10000L);
        return animator;
    }

    @Override public View createView(Bullet bullet) {
        return createBulletView(bullet);
    }

    @Override public void setOffset(Animator animator, float endPoint) {
        if (animator instanceof ObjectAnimator) {
            ((ObjectAnimator) animator).setFloatValues(screenWidth, -endPoint);
        }
    }

    @Override public int getHiddenVisibility() {
        // INVISIBLE keeps the lane's space in the layout while it is hidden.
        return View.INVISIBLE;
    }
}
