/*
 * Runs at the start of the background slide-in and resets the banner. The content is parked one
 * screen width to the right, and the target view, left off-screen by the previous run's final
 * slide, returns to translationX 0.
 */
package ui.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;

class GiftAnimatorListener extends AnimatorListenerAdapter {

    final   GiftBulletAnimator owner;

    final View view;

    GiftAnimatorListener(GiftBulletAnimator owner, View view) {
        super();
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        Log.e("位置：",owner.contentView.getTranslationX()+"  "+view.getTranslationX());
        Log.e("位置X：",owner.contentView.getX()+"  "+view.getX());
        owner.contentView.setTranslationX((float) owner.screenWidth);
        this.view.setTranslationX(0.0F);
    }
}
