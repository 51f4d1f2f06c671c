/*
 * Reacts to the start and end of a gift's slide-in animation: at the start it notifies the
 * GiftView's listener if one is set, and at the end it rolls the view's number wheel to this
 * gift's count.
 */
package ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import entity.GiftItemData;

/**
 * 礼物滑动动画监听
 */
class GiftSlideListener extends AnimatorListenerAdapter{
   final GiftItemData giftData;
   final GiftView view;

   GiftSlideListener(GiftView view,GiftItemData data){
      this.view = view;
      giftData = data;
   }
   @Override
   public void onAnimationEnd(Animator animation){
      // Passing true animates the wheel to the count of the gift this listener was created with.
      view.numberWheel.setNumber(giftData.getGiftNum(),true);
      super.onAnimationEnd(animation);
   }

   @Override
   public void onAnimationStart(Animator animation){
      if (view.viewListener != null){
         view.viewListener.onGiftAnimStart();
      }
      super.onAnimationStart(animation);
   }
}
