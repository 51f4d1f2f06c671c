/*
 * Shows one incoming gift as a banner row. bindGift fills the sender, recipient, gift picture and
 * background from a GiftItemData, then slides the view in from one screen width to the left. When
 * the slide ends, GiftSlideListener animates the count wheel, and when the wheel reports its
 * animation done, the view stores a display deadline five seconds ahead under tag_second. The
 * bound data is kept under tag_first; mergeGift adds a repeat gift's count to it and clears the
 * deadline. release clears the listener and cancels the view's property animator.
 */
package ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renqiqu.live.R;

import entity.GiftItem;
import entity.GiftItemData;

import java.lang.ref.WeakReference;

import app.net.DialogTracker;
import common.image.ImageUrlUtil;

import store.GiftConfig;

import tools.glide.GlideImageLoader;

import ui.util.DisplayUtils;
import ui.view.number.NumberWheelView;

/**
 * 封装好的礼物动画布局
 */
public class GiftView extends ConstraintLayout {
  private ImageView multipleIcon;
  private TextView giftContentText;
  private TextView userNameText;
  private ImageView fromUserAvatar;
  /**
   * Package-private so GiftSlideListener can set the count on it when the slide ends.
   */
  NumberWheelView numberWheel;
  private ImageView bg500Icon;
  private ImageView giftImage;
  private TextView toUserNameText;
  private ConstraintLayout giftContainer;
  private ImageView giftBgIcon;

  private Context context;
  /**
   * Read directly by GiftSlideListener and the avatar click lambda; null means no callbacks are
   * made, and release sets it back to null.
   */
  GiftViewListener viewListener;

  /**
   * Added to the current time when the count wheel's animation finishes, giving the deadline
   * stored under tag_second.
   */
  private final long displayDurationMs = 5000;
  private View rootView;

  public GiftView(Context context) {
    this(context, null, 0);
  }

  public GiftView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    initViews();
  }

  private void initViews() {
    // Passing this as the root attaches the inflated layout to this view, so rootView is this view
    // and the lookups below search its children.
    rootView = LayoutInflater.from(context).inflate(R.layout.view_left_gifts_item, this);
    multipleIcon = rootView.findViewById(R.id.giftuser_imag_multiple);
    bg500Icon = rootView.findViewById(R.id.giftuser_imag_500bg);
    fromUserAvatar = rootView.findViewById(R.id.giftuser_imag);
    numberWheel = rootView.findViewById(R.id.gift_number);
    giftImage = rootView.findViewById(R.id.giftimage);
    giftContainer = rootView.findViewById(R.id.gift_conRl);
    toUserNameText = rootView.findViewById(R.id.tousername);
    giftContentText = rootView.findViewById(R.id.giftcontent);
    userNameText = rootView.findViewById(R.id.username);
    giftBgIcon = rootView.findViewById(R.id.gift_bg);
  }

  public void setViewListener(GiftViewListener viewListener) {
    this.viewListener = viewListener;
  }

  /**
   * 弹一个礼物
   *
   * @param giftItemData 数据
   */
  public void bindGift(final GiftItemData giftItemData) {
    Log.e("LiveShowSlideGiftView", getHeight() + "       ----------");
    // 贵族礼物的背景不一样
    if (giftItemData.guardLevel != -1) {
      DialogTracker.startAnimation(giftBgIcon, R.mipmap.ic_guard_giftbg1, -1);
    } else {
      giftBgIcon.setImageResource(R.mipmap.ic_paodao_normal);
    }
    // Holds the data currently shown; mergeGift later replaces it with the summed data.
    setTag(R.id.tag_first, giftItemData);
    userNameText.setText(giftItemData.getFromUserName());
    toUserNameText.setText(giftItemData.getToUserName());
    // Copied into a final local so the avatar click lambda reports the sender of this bind.
    final int myId = giftItemData.getFromUserId();
    // 获取礼物的信息
    GiftItem item = GiftConfig.getGiftItemById(giftItemData.getGiftIdx());
    // When the gift id is not in the config, giftImage is left unchanged and keeps any picture
    // from an earlier bind.
    if (item != null) {
      // 加载礼物图片
      GlideImageLoader.with(this).load(
          ImageUrlUtil.getGiftPicUrl(item.mobilepicname)).into(
          giftImage);
    }
    fromUserAvatar.setOnClickListener(v -> {
      if (viewListener != null) {
        viewListener.onUserClick(myId);
      }
    });
    // 数字动画的监听器
    numberWheel.setOnAnimatorListener(() -> {
      WeakReference<GiftView> weakReference = new WeakReference<>(GiftView.this);
      if (weakReference.get() != null) {
        // 记录五秒后的展示截止时间
        weakReference.get().setTag(R.id.tag_second, System.currentTimeMillis() + displayDurationMs);
      }
    });
    // For a hidden sender the avatar shows a fixed mystery image instead of the loaded head
    // picture, but the avatar click still reports the real sender id.
    if (giftItemData.isHideUser()) {
      userNameText.setText(giftItemData.getFromUserName());
      fromUserAvatar.setImageResource(R.mipmap.ic_mystery);
    } else {
      GlideImageLoader.with(this).load(giftItemData.getFromUserHead()).into(
          fromUserAvatar);
    }
    // The view starts one screen width to the left and moves to 0 over 500 ms; on a 1080 px wide
    // screen it runs from -1080 to 0, speeding up as it goes.
    ObjectAnimator slideAnim =
        ObjectAnimator.ofFloat(
            GiftView.this, "translationX", -DisplayUtils.getScreenWidth(context),
            0f).setDuration(500);
    // A new listener is made per bind, so it carries this bind's data to the wheel when the slide
    // ends.
    slideAnim.addListener(new GiftSlideListener(this,giftItemData));
    slideAnim.setInterpolator(new AccelerateInterpolator());
    slideAnim.start();
  }


  /**
   * Drops the listener and stops any running exit animation, so a removed view calls nothing back.
   */
  public void release() {
    viewListener = null;
    // The listener is cleared before cancel so that the cancel callbacks reach no listener.
    animate().setListener(null).cancel();
  }

  public void hideNumber(){
    // GONE also removes the wheel from layout, so it takes no space in the row.
    if (numberWheel != null){
      numberWheel.setVisibility(GONE);
    }
  }
  /**
   * 合并礼物，将新礼物的数量加到当前礼物上
   *
   * @param currentGiftData present
   * @param newGiftData new gift
   */
  public void mergeGift(GiftItemData currentGiftData, GiftItemData newGiftData) {
    // Mutates currentGiftData in place; with 3 shown and 2 arriving, the count becomes 5 and the
    // wheel animates to 5.
    currentGiftData.setGiftNum(currentGiftData.getGiftNum() + newGiftData.getGiftNum());
    numberWheel.setNumber(currentGiftData.getGiftNum(),true);
    setTag(R.id.tag_first, currentGiftData);
    // Clears the display deadline; a new one is stored only when the wheel's animation listener
    // fires again.
    setTag(R.id.tag_second,null);
  }

  /**
   * 礼物展示监听器
   */
  public interface GiftViewListener {
    /**
     * Called by GiftSlideListener when the slide-in animation starts.
     */
    void onGiftAnimStart();
    /**
     * 点击用户的回调
     *
     * @param userId 用户的id
     */
    void onUserClick(int userId);
  }
}
