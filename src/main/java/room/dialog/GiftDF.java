/*
 * Gift-picking dialog: it builds one tab and one pager page per entry in GiftConfig.heads. Each
 * page holds the gifts from GiftConfig.allGifts whose type string matches that header's type. A
 * tap on a gift cell arrives through onBind, which records the chosen gift, its count and the
 * highlighted holder. sendGift then checks the selection, the recipient in choice and the Crystal
 * balance from MyInfo, hands a SendGiftInfo to sendListener and dismisses. Callers set choice,
 * privateGift and sendListener through the public methods, and choice is read into the recipient
 * list only once, when the views are initialized.
 */
package room.dialog;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renqiqu.live.R;

import app.net.NetworkUtils;

import entity.GiftHeadItem;
import entity.GiftItem;
import entity.RoomChoice;
import entity.RoomGiftVPChild;
import entity.SendGiftInfo;

import java.util.ArrayList;
import java.util.List;

import room.adapter.RoomGiftChoiceAdapter;
import room.adapter.RoomGiftVPAdapter;

import store.GiftConfig;
import store.MyInfo;
import store.RoomConfig;
import store.RoomInfo;

import ui.base.BaseBindDialogFragment;
import ui.activity.WebActivity;
import ui.adapter.viewholder.GiftViewHolder;
import ui.callback.GiftListener;
import ui.callback.OnGiftBindListener;
import ui.util.AppUtils;
import ui.util.ToastUtils;

public class GiftDF extends BaseBindDialogFragment implements OnGiftBindListener {
  /**
   * Recipient of the gift; null hides the recipient list and makes sendGift refuse with a toast.
   */
  RoomChoice choice;

  RoomGiftChoiceAdapter choiceAdapter;

  int tabCount;

  /**
   * -1 means no tab has been chosen yet, and initTabs then picks index 0.
   */
  int selectedTab = -1;

  GiftListener sendListener;

  /**
   * selectedGift, currentHolder and giftCount are written together in onBind and read by sendGift.
   */
  GiftItem selectedGift;

  GiftViewHolder currentHolder;

  int giftCount;

  RadioGroup firstTab;

  TabLayout secondTab;

  TextView vBag;

  ViewPager firstVP;

  TextView vCash;

  RecyclerView rvChoice;

  RoomGiftVPAdapter vpAdapter;

  List<RoomGiftVPChild> vpChildren;

  /**
   * Picks the GiftListener callback that sendGift calls: onGiftSend when true, onGiftReceive when
   * false.
   */
  boolean privateGift;

  public GiftDF() {
    this.tabCount = 100;
    this.vpChildren = new ArrayList<RoomGiftVPChild>();
    this.privateGift = false;
  }

  /**
   * Collects the gifts for one tab by turning the header's numeric type into a string and
   * comparing it with each gift's type, so header type 3 keeps gifts whose type is "3". The result
   * is passed on with the type first and the tab index second.
   */
  private RoomGiftVPChild buildVpChild(int paramInt1, int paramInt2) {
    ArrayList<GiftItem> arrayList = new ArrayList();
    String str = Integer.toString(paramInt2);
    for (GiftItem giftItem : GiftConfig.allGifts) {
      if (NetworkUtils.isSameString(giftItem.type, str))
        arrayList.add(giftItem);
    }
    return new RoomGiftVPChild(paramInt2, paramInt1, arrayList);
  }

  /**
   * Shows a one-entry recipient list that holds the current choice, already marked as selected.
   * With no choice the list is hidden and nothing else is set up.
   */
  private void initChoice() {
    if (this.choice == null) {
      this.rvChoice.setVisibility(View.GONE);
      return;
    }
    ArrayList<RoomChoice> arrayList = new ArrayList();
    arrayList.add(this.choice);
    this.choiceAdapter = new RoomGiftChoiceAdapter(getActivity(), arrayList);
    this.choiceAdapter.setListener(new GiftChoiceHandler(this));
    this.choiceAdapter.selectedChoice = this.choice;
    this.choiceAdapter.setLinearLayoutManager(this.rvChoice, false);
    this.rvChoice.addItemDecoration(new GiftItemDecoration(this));
  }

  private void initTabs() {
    TabLayout.Tab selectedTabItem = null;
    for (int j = 0; j < GiftConfig.heads.size(); j++) {
      GiftHeadItem giftHeadItem = GiftConfig.heads.get(j);
      // Falls back to the first header when no tab was chosen. With an empty heads list
      // selectedTab stays -1 and no tab gets selected.
      if (this.selectedTab < 0 && j == 0)
        this.selectedTab = j;
      TabLayout.Tab tab = this.secondTab.newTab();
      tab.setText(giftHeadItem.name);
      tab.setTag(Integer.valueOf(j));
      if (this.selectedTab == j)
        selectedTabItem = tab;
      this.secondTab.addTab(tab);
      // Pages are appended in the same order as the tabs, so tab tag j and page index j refer to
      // the same header.
      this.vpChildren.add(buildVpChild(j, giftHeadItem.type));
    }
    this.tabCount = GiftConfig.heads.size();
    if (selectedTabItem != null)
      this.secondTab.selectTab(selectedTabItem);
    // The listener is registered after selectTab, so the initial selection does not reach it.
    this.secondTab.addOnTabSelectedListener(new GiftTabSelectedListener(this));
  }

  private void initViewPager() {
    this.vpAdapter = new RoomGiftVPAdapter(getActivity(), this.vpChildren, this::onBind);
    this.firstVP.setAdapter(this.vpAdapter);
    this.firstVP.addOnPageChangeListener(new GiftPageChangeListener(this));
  }

  @Override
  protected void initViews(View paramView) {
    super.initViews(paramView);
    // -2 equals Android's WRAP_CONTENT layout constant.
    this.height = -2;
    // initTabs must run before initViewPager, because the pager adapter is built from the
    // vpChildren list that initTabs fills. A recipient must be set through updateChoice before
    // this point for it to appear in the list.
    initChoice();
    initTabs();
    initViewPager();
    updateCash();
  }

  void sendGift() {
    if (this.selectedGift == null) {
      ToastUtils.showResource(R.string.no_select_gift);
      return;
    }
    if (this.choice == null) {
      ToastUtils.show("赠送用户异常");
      return;
    }
    // Cost is the gift's itemvalue times the chosen count: itemvalue "10" with count 5 costs 50,
    // which is refused when Crystal is 40. itemvalue must be a decimal integer string, or parseInt
    // throws NumberFormatException.
    long l = (Integer.parseInt(this.selectedGift.itemvalue) * this.giftCount);
    if (((MyInfo.get()).Crystal < l)) {
      ToastUtils.show("您的金币不足");
      return;
    }
    if (this.sendListener != null) {
      SendGiftInfo sendGiftInfo = new SendGiftInfo(this.choice.userIdx, this.choice.userNick, this.selectedGift, this.giftCount);
      if (this.privateGift) {
        this.sendListener.onGiftSend(sendGiftInfo);
      } else {
        this.sendListener.onGiftReceive(sendGiftInfo);
      }
    }
    // The dialog closes after the checks pass, even when no sendListener is set.
    dismiss();
  }

  void toRecharge() {
    WebActivity.startPost(getActivity(), "充值", AppUtils.buildShareParams(RoomConfig.masterId, RoomConfig.agentId, RoomConfig.roomId));
  }

  /**
   * vCash is null before view binding and after unbind, so the call does nothing then.
   */
  public void updateCash() {
    if (this.vCash != null)
      this.vCash.setText(String.valueOf((MyInfo.get()).Crystal));
  }

  public void setPrivateGift(boolean privateGift) {
    this.privateGift = privateGift;
  }

  /**
   * Replaces the recipient when the flag is true or when none is set yet. Otherwise the existing
   * choice is kept and the other arguments are ignored.
   */
  public void updateChoice(boolean paramBoolean, int paramInt, String paramString1, String paramString2) {
    if (paramBoolean || this.choice == null)
      this.choice = RoomInfo.addGiftChoice(paramInt, paramString1, paramString2);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_gift;
  }

  @Override
  public void onBind(GiftViewHolder paramGiftViewHolder, GiftItem paramGiftItem) {
    // Tapping a new cell resets the previously highlighted one and binds the new cell with count
    // 1. Tapping the same cell again only refreshes its count.
    if (paramGiftViewHolder != this.currentHolder) {
      if (this.currentHolder != null)
        this.currentHolder.resetView();
      this.currentHolder = paramGiftViewHolder;
      paramGiftViewHolder.bindGift(paramGiftItem, true, 1);
    } else {
      paramGiftViewHolder.refreshCount(paramGiftItem);
    }
    // The count is read back from the holder after either path, so giftCount follows the holder's
    // own count.
    this.giftCount = paramGiftViewHolder.getCount();
    this.selectedGift = paramGiftItem;
  }

  public void setSendListener(GiftListener paramGiftListener) {
    this.sendListener = paramGiftListener;
  }
}
