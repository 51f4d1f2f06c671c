/*
 * Shows another user's profile by id, read from the "USERID" extra. onCreate finds the views,
 * binds listeners, builds four pager pages and then fetches the user detail that fills the header.
 * The first two pages are WebViews for ranking and level, both loaded with the user id. The last
 * two are AttentionListViews that load the first time their page shows, tracked in loadedPages. As
 * a GiftListener, the activity sends offline gifts through the give-gift URL, then updates the
 * crystal balance in MyInfo and UserInfoPrefs and shows a tip and any lucky multiplier.
 */
package ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.renqiqu.live.R;

import app.net.EmptyUtils;
import app.net.NetworkUtils;
import app.net.ServerUrls;
import app.network.HttpHelper;

import entity.GiftItem;
import entity.LiveRoomInfo;
import entity.OfflineGiftRst;
import entity.SendGiftInfo;
import entity.UserDetailInfo;
import entity.UserDetailResponseBean;

import event.RoomSocketEvent;

import java.util.ArrayList;
import java.util.List;

import app.prefs.UserInfoPrefs;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import store.MyInfo;
import store.RoomConfig;
import store.UserPreUtils;

import ui.ArchorLevelView;
import ui.PagerNavigator;
import ui.adapter.GiftPagerAdapter;
import ui.adapter.TabTitleAdapter;
import ui.base.BackClickListener;
import ui.base.TitleBarActivity;
import ui.callback.GiftEvents;
import ui.callback.GiftListener;
import ui.global.AppStatus;
import ui.util.AppUtils;
import ui.util.DisplayUtils;
import ui.util.ImageLoadUtils;
import ui.util.InputUtils;
import ui.util.ToastUtils;
import ui.view.AttentionListView;
import ui.view.MagicIndicator;
import ui.view.NestedWebView;
import ui.view.PersonInfoHeadView;

public class AnchorDetailActivity extends TitleBarActivity implements GiftListener {
    MagicIndicator indicator;
    ViewPager viewPager;
    /**
     * Marks which attention pages (index 2 or 3) have already started their first load.
     */
    private SparseBooleanArray loadedPages;
    private AppBarLayout appBar;
    View centerView;
    SimpleDraweeView headBg;
    private LinearLayout dotLayout;
    int extraOffset;
    float scrollFraction;
    /**
     * Set in findViews to 70dp converted to pixels.
     */
    int headSize;
    private ImageView backButton;
    private TextView titleName;
    private ArchorLevelView userLevelView;
    private LinearLayout liveStateLayout;
    private SimpleDraweeView livingImage;
    private PersonInfoHeadView personInfoHead;
    /**
     * Views handed to the pager in tab order: ranking, level, then the two attention lists.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * The two attention lists; entry 0 sits on page 2 and entry 1 on page 3, so page = index + 2.
     */
    private List<AttentionListView> pageFragments = new ArrayList<>();
    /**
     * Live room of the shown user from the last detail load; null until that load fills it.
     */
    LiveRoomInfo liveRoomInfo = null;

    /**
     * Exposed to the level page's JavaScript as "otherlevel"; topUp is called on a WebView thread
     * and opens WebActivity with params built for the current room id.
     */
    class TopUpJsBridge {

        private final Context context;

        TopUpJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void topUp() {
            WebActivity.start(this.context, AppUtils.buildShareParams(0, 0, RoomConfig.roomId));
        }
    }

    /**
     * Target user id from the intent, 0 when missing; setupViewPager and loadUserDetail build URLs
     * from it, so it must be set before they run.
     */
    int userId;

    void showTip(String text, int i) {
    }

    private void initExtras() {
    }

    /**
     * Sets the follow button and posts the new state with the user id in a RoomSocketEvent so
     * other subscribers see the change.
     */
    private void updateAttentionState(boolean z, int i, JSONObject jSONObject) {
        this.personInfoHead.setAttentionState(z);
        EventBus.getDefault().post(new RoomSocketEvent(300, Integer.valueOf(i), Boolean.valueOf(z)));
    }

    /**
     * Static forwarder to the private updateAttentionState for code that holds only the activity.
     */
    static void access$4500(AnchorDetailActivity activity, boolean z, int i, JSONObject object) {
        activity.updateAttentionState(z, i, object);
    }

    @Override
    public void onGiftReceive(SendGiftInfo sendGiftInfo) {
        // Receiving is handed to GiftEvents with this activity as the context.
        GiftEvents.dispatchReceive(this, sendGiftInfo);
    }

    @Override
    public void onGiftSend(SendGiftInfo sendGiftInfo) {
        // A gift sent from this screen goes through the offline gift request using the gift item
        // and count from the event.
        sendOfflineGift(sendGiftInfo.toUserId, sendGiftInfo.giftItem, sendGiftInfo.num);
    }

    private void loadUserDetail() {
        // The reply arrives on the main thread; text with no brace counts as a failed fetch and is
        // not parsed.
        HttpHelper.getJsonOnMain(ServerUrls.getOtherUserUrl(this.userId)).subscribe(object -> {
            String json = object.toString();
            if (EmptyUtils.isNotEmpty(json) && json.contains("{")) {
                // Gson maps the whole reply, and only its data part reaches showUserDetail, where
                // an empty result means the anchor does not exist.
                showUserDetail(new Gson().fromJson(json, UserDetailResponseBean.class).getData());
            } else {
                Toast.makeText(this.activity, "用户信息拉取失败", 0).show();
            }
        }, e -> Toast.makeText(this.activity, e.getMessage(), 0).show());
    }

    private void showUserDetail(UserDetailInfo data) {
        // No user data shows a toast and hides the keyboard, leaving the header unfilled.
        if (EmptyUtils.isEmpty(data)) {
            ToastUtils.show("当前主播不存在");
            hideKeyboard();
            return;
        }
        ((TextView) this.personInfoHead.findViewById(R.id.tv_follow)).setVisibility(0);
        this.liveRoomInfo = data.getLiveRoomInfo();
        ImageLoadUtils.prefetchImagePath(this.activity, data.getHeadImg(), new HeadImageLoadCallback(this));
        // Any positive isMyFriend counts as followed; zero or less shows not followed.
        if (data.getIsMyFriend() > 0) {
            this.personInfoHead.setAttentionState(true);
        } else {
            this.personInfoHead.setAttentionState(false);
        }
        this.personInfoHead.setUserInfo(data);
        // The gift button's listener captures this user's data, so each load binds it again.
        this.personInfoHead.findViewById(R.id.iv_send_offline).setOnClickListener(new SendOfflineGiftListener(this, data));
        this.titleName.setText(data.getNickName());
        this.userLevelView.setConsumeLevel(data.getConsumptionLevel(), data.getBaseLevel());
        // The living badge shows only when the user has live room info, with its icon sized to
        // 14dp in pixels.
        if (EmptyUtils.isEmpty(data.getLiveRoomInfo())) {
            InputUtils.setViewVisible(this.liveStateLayout, false);
        } else {
            InputUtils.setViewVisible(this.liveStateLayout, true);
            ImageLoadUtils.loadResourceImageSized(this.livingImage, R.mipmap.living_wbp, NetworkUtils.dpToPx(this, 14.0f), NetworkUtils.dpToPx(this, 14.0f));
        }
    }

    private void sendOfflineGift(int toUserId, GiftItem giftItem, int num) {
        // The URL carries my id, the gift index, the count and the receiver; the reply is handled
        // on the main thread.
        HttpHelper.getJsonOnMain(ServerUrls.getGiveGiftUrl(String.valueOf(UserPreUtils.getMyId()), giftItem.index, num, toUserId)).subscribe(object -> {
            OfflineGiftRst offlineGiftRst = new Gson().fromJson(object.toString(), OfflineGiftRst.class);
            // Only code "1" counts as success; any other code or a request error shows the same
            // failure toast.
            if (offlineGiftRst.getCode().equals("1")) {
                showGiftResult(giftItem, offlineGiftRst);
            } else {
                ToastUtils.show("送礼失败");
            }
        }, e -> ToastUtils.show("送礼失败"));
    }

    private void showGiftResult(GiftItem giftItem, OfflineGiftRst offlineGiftRst) {
        // Only the first data entry is read; the balance and odds arrive as strings and are parsed
        // here.
        OfflineGiftRst.DataBean dataBean = (OfflineGiftRst.DataBean) offlineGiftRst.getData().get(0);
        int oddsTotal = Integer.parseInt(dataBean.getOddsTotalCount());
        // The new balance is written to both MyInfo and UserInfoPrefs so the two stores agree.
        MyInfo.get().setCrystal(Long.parseLong(dataBean.getOwncashvar()));
        UserInfoPrefs.getUserInfo().setCrystal(Long.parseLong(dataBean.getOwncashvar()));
        StringBuilder sb = new StringBuilder();
        // The tip is HTML font markup with color attributes, handed as a string to setOfflineTip.
        sb.append("<font color=\"#ffe329\">");
        sb.append(MyInfo.get().getNickName());
        sb.append("</font> <font color=\"#ffffff\">送你</font><font color=\"#ffe329\">");
        sb.append(giftItem.itemname);
        sb.append("</font>");
        this.personInfoHead.setOfflineTip(sb.toString());
        // An odds total of zero means no lucky hit, so no multiplier toast.
        if (oddsTotal != 0) {
            // Each odds tier count is weighted by its tier: one 500 hit and two 10 hits give 500 +
            // 20 = 520.
            int multiple = (Integer.parseInt(dataBean.getOdds500Count()) * 500) + (Integer.parseInt(dataBean.getOdds100Count()) * 100) + (Integer.parseInt(dataBean.getOdds50Count()) * 50) + (Integer.parseInt(dataBean.getOdds10Count()) * 10);
            StringBuilder sb2 = new StringBuilder();
            sb2.append("你送出的");
            sb2.append(giftItem.itemname);
            sb2.append("带来了好运，共获得");
            sb2.append(multiple);
            sb2.append("倍大奖");
            ToastUtils.show(sb2.toString());
        }
    }

    private void findViews() {
        this.appBar = findViewById(R.id.appbar_personal);
        this.dotLayout = findViewById(R.id.dotLayout);
        this.indicator = findViewById(R.id.indicatorView);
        this.viewPager = findViewById(R.id.viewpager);
        this.headBg = findViewById(R.id.sdv_head_bg);
        this.backButton = findViewById(R.id.iv_back);
        this.centerView = findViewById(R.id.view_center);
        this.titleName = findViewById(R.id.tv_title_name);
        this.userLevelView = findViewById(R.id.userLevel);
        this.liveStateLayout = findViewById(R.id.fl_live_state);
        this.livingImage = findViewById(R.id.sdv_living);
        this.personInfoHead = findViewById(R.id.person_info_head);
        // These header icons are hidden (8 is View.GONE) on this screen.
        this.personInfoHead.findViewById(R.id.iv_scan).setVisibility(8);
        this.personInfoHead.findViewById(R.id.iv_set).setVisibility(8);
        this.personInfoHead.findViewById(R.id.iv_edit).setVisibility(8);
        this.personInfoHead.findViewById(R.id.iv_message).setVisibility(8);
        this.personInfoHead.findViewById(R.id.iv_circle_red).setVisibility(8);
        this.headSize = DisplayUtils.dipToPx(this, 70.0f);
        // The live badge starts hidden until showUserDetail finds live room info.
        InputUtils.setViewVisible(this.liveStateLayout, false);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The status bar is made transparent before the layout is set.
        DisplayUtils.setTransparentStatusBar(getWindow());
        setContentView(R.layout.activity_anchor_detail);
        // Views are found first, because the listeners, pager and detail load below all use them.
        findViews();
        bindListeners();
        initExtras();
        setupViewPager();
        loadUserDetail();
    }

    private void setupViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("排行榜");
        titles.add("等级");
        titles.add("关注");
        titles.add("粉丝");
        // Cleared so a repeated setup does not stack extra pages.
        if (EmptyUtils.isNotEmpty(this.pageViews)) {
            this.pageViews.clear();
        }
        // the first two pages are web pages, the last two are attention lists
        for (int i = 0; i < 2; i++) {
            NestedWebView nestedWebView = new NestedWebView(this);
            configureWebView(nestedWebView);
            // -1 is MATCH_PARENT, so each WebView fills its page.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            nestedWebView.setLayoutParams(layoutParams);
            if (i == 0) {
                // The ranking page sees RankingJsBridge as "ranking"; the level page sees
                // TopUpJsBridge as "otherlevel".
                nestedWebView.addJavascriptInterface(new RankingJsBridge(this), "ranking");
                nestedWebView.loadUrl(ServerUrls.getMyRankUrl(this.userId));
            } else {
                nestedWebView.addJavascriptInterface(new TopUpJsBridge(this), "otherlevel");
                nestedWebView.loadUrl(ServerUrls.getLevelUrl(this.userId));
            }
            this.pageViews.add(nestedWebView);
        }
        AttentionListView attentionListView = new AttentionListView(this, this.userId, true);
        this.pageFragments.add(attentionListView);
        this.pageViews.add(attentionListView.getRootView());
        AttentionListView attentionListView2 = new AttentionListView(this, this.userId, false);
        this.pageFragments.add(attentionListView2);
        this.pageViews.add(attentionListView2.getRootView());
        // Capacity only; every page reads as not loaded until loadPageIfNeeded marks it.
        this.loadedPages = new SparseBooleanArray(titles.size());
        GiftPagerAdapter giftPagerAdapter = new GiftPagerAdapter(this.pageViews);
        this.viewPager.setAdapter(giftPagerAdapter);
        PagerNavigator pagerNavigator = new PagerNavigator(this);
        pagerNavigator.setAdjustMode(true);
        TabTitleAdapter tabTitleAdapter = new TabTitleAdapter();
        tabTitleAdapter.setTitles(titles);
        tabTitleAdapter.setListener(new TabTitleListener(this));
        pagerNavigator.setAdapter(tabTitleAdapter);
        this.indicator.setNavigator(pagerNavigator);
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // With a limit of 1, the pager keeps one page on each side of the current one.
        this.viewPager.setOffscreenPageLimit(1);
    }

    // pages 2 and 3 hold the attention list views
    final void refreshCurrentPage(int i) {
        // Other pages ignore the refresh; on page 3, index 3 - 2 = 1 picks the list under the
        // fourth tab.
        if (this.viewPager.getCurrentItem() >= 2 && this.viewPager.getCurrentItem() <= 3) {
            AttentionListView attentionListView = (AttentionListView) this.pageFragments.get(this.viewPager.getCurrentItem() - 2);
            if (attentionListView != null) {
                attentionListView.refresh(i);
            }
        }
    }

    private void bindListeners() {
        this.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.liveStateLayout.setOnClickListener(new LiveStateClickListener(this));
        this.personInfoHead.setOnClickCallback(new AttentionClickListener(this));
    }

    // loads an attention list page the first time it is shown
    final void loadPageIfNeeded(int i) {
        // A page loads only once; the second check skips a page whose list was never created.
        if (i >= 2 && i <= 3 && !this.loadedPages.get(i)) {
            if (i >= this.pageFragments.size() + 2) {
                return;
            }
            AttentionListView attentionListView = (AttentionListView) this.pageFragments.get(i - 2);
            if (attentionListView != null) {
                // Starting the refresh view triggers the first load; the page is marked only when
                // a list exists, so a missing list is tried again next time.
                attentionListView.getRefreshView().startRefresh();
                this.loadedPages.put(i, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Defaults to 0 when the extra is absent.
        this.userId = intent.getIntExtra("USERID", 0);
    }

    /**
     * Puts the user id under "USERID", which handleIntent reads back.
     */
    public static void start(Context context, int i) {
        Intent intent = new Intent(context, AnchorDetailActivity.class);
        intent.putExtra("USERID", i);
        context.startActivity(intent);
    }

    class RankingJsBridge {

        final Context context;

        RankingJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void goRankList(int rankType) {
        }
    }

    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 1 is LOAD_CACHE_ELSE_NETWORK: a cached copy is used even when stale, and the network
        // only when none exists.
        settings.setCacheMode(1);
        // 0 is SCROLLBARS_INSIDE_OVERLAY.
        webView.setScrollBarStyle(0);
        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAppCacheEnabled(true);
        // The app cache is capped at 8388608 bytes (8 x 1024 x 1024) and placed in the app cache
        // dir only when AppStatus.instance is set.
        settings.setAppCacheMaxSize(8388608L);
        Application application = AppStatus.instance;
        if (application != null) {
            settings.setAppCachePath(application.getCacheDir().getAbsolutePath());
        }
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // Hardware layer (2) from API 19, software layer (1) below it.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(2, null);
        } else {
            webView.setLayerType(1, null);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // 0 is MIXED_CONTENT_ALWAYS_ALLOW, so HTTP resources load inside HTTPS pages.
            settings.setMixedContentMode(0);
        }
    }
}
