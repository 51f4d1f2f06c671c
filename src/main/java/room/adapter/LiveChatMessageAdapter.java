/*
 * Binds live-room chat rows into a multi-type RecyclerView list. The constructor maps three
 * view-type keys to their layouts. convert dispatches on the holder's type: follow prompts and
 * system notes are drawn straight through the holder. Chat rows and any other type first cache the
 * row's views in the adapter's fields with bindViews, then build their text in renderMessage.
 * renderMessage picks a layout per content type, colors and links user names through
 * appendUserName, and hands the text to applyTextStyle for color, tap handling, header margin and
 * emoticons. Because those view fields are shared, a render is only valid right after bindViews on
 * the same holder.
 */
package room.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renqiqu.live.R;

import entity.ChatMessageBean;
import entity.SimpleUserInfo;

import java.lang.ref.WeakReference;

import app.net.EmptyUtils;
import app.ui.SpanUtils;
import app.ui.ShadowColorSpan;

import store.FaceConfig;

import ui.ArchorLevelView;
import ui.global.AppConfig;
import ui.util.ImageLoadUtils;
import ui.util.InputUtils;

/**
 * 聊天窗口 Adapter
 */
public class LiveChatMessageAdapter extends BaseMultiItemQuickAdapter<ChatMessageBean, BaseViewHolder> {

    /**
     * Keys registered with addItemType in the constructor, each paired with its row layout;
     * convert compares the holder's type against them.
     */
    public static int TYPE_CHAT = 51910417;
    public static int TYPE_SYSTEM_NOTE = 51910416;
    public static int TYPE_ATTENTION = 51910409;

    /** 内容区  */
    private RelativeLayout itemCommonLayout;
    /** 普通用户聊天内容 */
    private TextView userContentView;
    /** 系统消息  */
    private TextView systemContentView;
    /** 聊天内容头部 */
    private LinearLayout contentHeadLayout;
    /** 用户身份标识 */
    private ImageView identityIcon;
    /** 用户等级  */
    private ArchorLevelView levelView;
    /** 聊天信息群提示（文本）  */
    private TextView groupInfoView;

    /**
     * Host activity, used for the string lookup in type 5 rows, for the highlight color in
     * disableHighlight and by FaceConfig.showFace, so setContext must run before chat rows are
     * bound.
     */
    private FragmentActivity context;

    /**
     * Starts with no data list; each registered type is tied to its own layout before any row is
     * created.
     */
    public LiveChatMessageAdapter() {
        super(null);
        addItemType(TYPE_CHAT, R.layout.chat_content_view);
        addItemType(TYPE_SYSTEM_NOTE, R.layout.system_note_layout);
        addItemType(TYPE_ATTENTION, R.layout.chat_attention_view);
        // registered before the first follow row's holder is made, or its button gets no listener
        addChildClickViewIds(R.id.btn_attention);
        addChildClickViewIds(R.id.bnt_bind_phone);
    }

    /**
     * Fallback for item types convert does not name. Content type 3 renders as is, and types 1 and
     * 4 are both drawn as user chat. Any other content type calls nothing, so the recycled views
     * are left as they were.
     */
    private void renderContent(int position, ChatMessageBean chatMessageBean) {

        switch (chatMessageBean.getContentType()) {
            case 3:
                renderMessage(position, chatMessageBean);
                break;
            case 1:
            case 4:
                // The bean itself is rewritten, so a type 4 message is stored as type 1 and later
                // binds and renderMessage treat it as type 1 chat, with face filtering and name
                // highlighting.
                chatMessageBean.setContentType(1);
                renderMessage(position, chatMessageBean);
                break;
        }
    }

    /**
     * The action button keeps its layout text unless the bean supplies a non-empty label; its taps
     * go to the child-click listener registered in the constructor.
     */
    private void renderSystemNote(BaseViewHolder helper, ChatMessageBean chatMessageBean) {
        helper.setText(R.id.tv_sys_content, chatMessageBean.getSzContent());
        if (!TextUtils.isEmpty(chatMessageBean.getBtnText())){
            helper.setText(R.id.bnt_bind_phone, chatMessageBean.getBtnText());
        }
    }

    public void setContext(FragmentActivity context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessageBean chatMessageBean) {
        // Chat rows skip renderContent, so every content type, including 0, 2, 5 and 10, is drawn
        // here; only the fallback branch limits the types.
        if (helper.getItemViewType() == TYPE_CHAT) {
            this.bindViews(helper);
            renderMessage(helper.getLayoutPosition(), chatMessageBean);
        } else if (helper.getItemViewType() == TYPE_ATTENTION) {
            renderAttention(helper, chatMessageBean);
        } else if(helper.getItemViewType() == TYPE_SYSTEM_NOTE) {
            renderSystemNote(helper, chatMessageBean);
        } else {
            this.bindViews(helper);
            renderContent(helper.getLayoutPosition(), chatMessageBean);
        }
    }

    /**
     * Picks the followed or not-followed icon from isAttentioned and loads the fixed background
     * image into the row.
     */
    private void renderAttention(BaseViewHolder helper, ChatMessageBean chatMessageBean) {
        if (chatMessageBean.isAttentioned()) {
            helper.setImageResource(R.id.btn_attention, R.mipmap.chat_atten);
        } else {
            helper.setImageResource(R.id.btn_attention, R.mipmap.chat_noatten);
        }
        addChildClickViewIds(R.id.btn_attention);
        ImageLoadUtils.loadResourceImage((SimpleDraweeView) helper.getView(R.id.chat_bg),
                R.mipmap.icon_attent_bg);
    }


    public interface ChatListener {
        void onAction();
        void onActionAt(int userId);
    }

    ChatListener listener;

    public void setChatListener(ChatListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the row before drawing: all three content regions and both badge views are hidden,
     * then the branch for the content type turns on only what it uses, so a recycled holder does
     * not keep the previous message's parts.
     */
    private void renderMessage(int position, ChatMessageBean chatMessageBean) {
        InputUtils.setViewVisible(itemCommonLayout, false);
        InputUtils.setViewVisible(systemContentView, false);
        InputUtils.setViewVisible(groupInfoView, false);

        levelView.setAllVisible(View.GONE);
        identityIcon.setVisibility(View.GONE);

        // Only user chat types pass through FaceConfig.filterPlat, and the result is written back
        // into the bean, so each rebind filters the already filtered text again.
        if (chatMessageBean.getContentType() == 1
                || chatMessageBean.getContentType() == 10) {
            chatMessageBean.setContent(FaceConfig.filterPlat(chatMessageBean.getContent()));
        }
        WeakReference<SpannableStringBuilder> builder =
                new WeakReference<>(SpannableStringBuilder.valueOf(
                        chatMessageBean.getContent()));
        SpannableStringBuilder content = builder.get() != null ? builder.get(): SpannableStringBuilder.valueOf(
                chatMessageBean.getContent());

        // The header is reset to wrap content on each bind because applyTextStyle may resize it
        // through SpanUtils.applyLeadingMargin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                contentHeadLayout.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        contentHeadLayout.setLayoutParams(layoutParams);

        switch (chatMessageBean.getContentType()) {
            // Type 0: grey text in the user area, with tap handling left off.
            case 0: {
                InputUtils.setViewVisible(itemCommonLayout, true);
                applyTextStyle(userContentView, content, "#999999", false);
                break;
            }
            // Type 1: a single sender whose name is colored and clickable; a non-empty showColor
            // adds a ShadowColorSpan over the whole text, and a non-empty textColor replaces the
            // default white.
            case 1: {
                InputUtils.setViewVisible(itemCommonLayout, true);
                appendUserName(content, chatMessageBean.userInfos[0], 0);
                // 加颜色
                if (EmptyUtils.isNotEmpty(chatMessageBean.showColor)){
                    content.setSpan(new ShadowColorSpan(Color.parseColor(chatMessageBean.showColor)),
                            0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                String colorStr = "#ffffff";
                if (!EmptyUtils.isEmpty(chatMessageBean.textColor)) {
                    colorStr = chatMessageBean.textColor;
                }
                applyTextStyle(userContentView, content, colorStr, true);
                break;
            }
            // Type 2: system text in a fixed green tone with clickable spans enabled.
            case 2: {
                InputUtils.setViewVisible(systemContentView, true);
                applyTextStyle(systemContentView, content, "#19e5ae", true);
                break;
            }
            // Type 3: content is HTML rendered by Html.fromHtml instead of the span builder, so
            // applyTextStyle's margin and emoticon handling are not applied.
            case 3: {

                InputUtils.setViewVisible(systemContentView, true);
                systemContentView.setTextColor(Color.parseColor("#FEBCBC"));
                String urlStr = chatMessageBean.getContent();
                // In a rebranded build two fixed names in the text are swapped for
                // AppConfig.appName before rendering.
                if (AppConfig.isRebranded) {
                    urlStr = urlStr.replace("欢乐直播", AppConfig.appName)
                            .replace("欢乐吧", AppConfig.appName);
                }
                systemContentView.setText(Html.fromHtml(urlStr));
                break;
            }
            // Type 5: from the first occurrence of the dialog_daily_goto_lottery string to the end
            // of the text becomes a LiveChatLinkSpan; if that string starts at index 7 of a
            // 12-character message, characters 7 to 12 are tappable. Any exception here is caught
            // and printed, and the styling step is then skipped.
            case 5: {

                InputUtils.setViewVisible(systemContentView, true);
                try {
                    final int tipClickIndex = chatMessageBean.getContent().indexOf(
                            context.getString(R.string.dialog_daily_goto_lottery));
                    if (tipClickIndex != -1) {
                        content.setSpan(new LiveChatLinkSpan(this), tipClickIndex,
                                chatMessageBean.getContent().length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    applyTextStyle(systemContentView, content, "#f87c7c", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Type 10: several users in one message. With no userInfos the method returns with
            // every region hidden, so the row shows nothing; otherwise every user's name is
            // colored, and only the first one sets the badge.
            case 10: {
                if (chatMessageBean.userInfos.length <= 0) {
                    return;
                }
                InputUtils.setViewVisible(itemCommonLayout, true);
                appendUserName(content, chatMessageBean.userInfos[0], 0);
                //用户名显示
                if (chatMessageBean.userInfos.length > 1) {
                    for (int i = 1; i < chatMessageBean.userInfos.length; i++) {
                        appendUserName(content, chatMessageBean.userInfos[i], i);
                    }
                }
                String colorStr = "#ffffff";
                if (!EmptyUtils.isEmpty(chatMessageBean.textColor)) {
                    colorStr = chatMessageBean.textColor;
                }
                applyTextStyle(userContentView, content, colorStr, true);
                break;
            }
            case 9: {
                InputUtils.setViewVisible(systemContentView, true);
                systemContentView.setTextColor(Color.parseColor("#4dbe7b"));
                String urlStr = chatMessageBean.getContent();
                systemContentView.setText(Html.fromHtml(urlStr));
            }
            // 类型 9 继续按默认方式显示
            default: {

                // Any other type: HTML text in blue, with the same rebrand substitution as type 3.
                InputUtils.setViewVisible(systemContentView, true);
                systemContentView.setTextColor(Color.parseColor("#4cbff5"));
                String tempStr = chatMessageBean.getContent();
                if (AppConfig.isRebranded) {
                    tempStr = tempStr.replace("欢乐直播", AppConfig.appName)
                            .replace("欢乐吧", AppConfig.appName);
                }
                systemContentView.setText(Html.fromHtml(tempStr));
                break;
            }
        }
    }

    /**
     * Styles one user's name inside the message. pos 0 marks the sender, the only user whose badge
     * is shown. An empty name adds no spans, and a name not found in the text still sets the badge
     * but gets no spans.
     */
    private void appendUserName(SpannableStringBuilder builder, SimpleUserInfo simpleUserInfo,
                                int pos) {
        if (pos == 0) {
            showUserBadge(simpleUserInfo);
        }

        if (TextUtils.isEmpty(simpleUserInfo.userName)) {
            return;
        }

        // The name is found by its first occurrence in the text.
        int startName = builder.toString().indexOf(simpleUserInfo.userName);
        // For the text "Ann: hi Ann" and the name "Ann", startName is 0 and endName 3, so only the
        // leading name is styled; a missing name gives startName -1, which the checks below
        // reject.
        int endName = startName + simpleUserInfo.userName.length();
        if (startName >= 0 && endName > startName) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f0b74f"));
            builder.setSpan(colorSpan, startName, endName, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Hidden users keep the color but get no click span, so tapping their name does nothing.
        if (simpleUserInfo.isHide) {
            return;
        }

        if (startName >= 0) {
            addUserClickSpan(builder, startName, endName, simpleUserInfo.userId);
        }
    }

    /**
     * Badge priority is hidden identity icon, then rater icon, then city level, then the ordinary
     * level with its leader flag; one branch runs, and the other badges stay hidden from
     * renderMessage's reset.
     */
    private void showUserBadge(SimpleUserInfo simpleUserInfo) {
        if (simpleUserInfo.isHide) {
            InputUtils.setViewVisible(identityIcon, true);
            identityIcon.setImageResource(R.mipmap.identity_mystic);
        } else if (simpleUserInfo.isRater) {
            InputUtils.setViewVisible(identityIcon, true);
            identityIcon.setImageResource(R.mipmap.jury);
        } else if (simpleUserInfo.isCityKing || simpleUserInfo.isCityQueen) {
            levelView.showCityLevel();
        } else {
            levelView.showLevel(simpleUserInfo.userLevel, simpleUserInfo.leader);
        }
    }

    /**
     * Attaches a LiveChatIndexedLinkSpan that carries the user id; ids of zero or less get no
     * span, so those names are colored but not clickable.
     */
    private void addUserClickSpan(Spannable builder, int start, int end, int userId) {
        if (userId <= 0) {
            return;
        }

        final LiveChatIndexedLinkSpan span = new LiveChatIndexedLinkSpan(this, userId);
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Makes a TextView's tap highlight transparent so a pressed link span shows no background;
     * other views are ignored, and context must already be set.
     */
    void disableHighlight(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Final styling step shared by the span-based content types. It must run after showUserBadge,
     * because it reads the badge and level visibility to decide plainStyle.
     */
    private void applyTextStyle(TextView view, SpannableStringBuilder builder, String textColor,
                                boolean needClick) {
        // An empty color keeps the view's current color, while a malformed one makes
        // Color.parseColor throw.
        if (EmptyUtils.isNotEmpty(textColor)) {
            view.setTextColor(Color.parseColor(textColor));
        }

        // LinkMovementMethod is what lets clickable spans in the text receive taps; without it the
        // name and lottery spans do not respond.
        if (needClick) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // plainStyle is true only when the identity icon and both level views are all gone, that
        // is, when the header shows no badge.
        boolean plainStyle = identityIcon.getVisibility() == View.GONE &&
                levelView.getUserLeveView().getVisibility() == View.GONE &&
                levelView.getConsumeLeveView().getVisibility() == View.GONE;

        SpanUtils.applyLeadingMargin(builder, view,
                builder.toString(), contentHeadLayout, plainStyle);

        // Runs last, so emoticons are drawn into the text after its spans and margin are in place.
        FaceConfig.showFace(context, view, builder);
    }

    /**
     * Caches the holder's views in the adapter fields that renderMessage and its helpers use;
     * these fields then point at this row until the next call, so this must run before every
     * renderMessage.
     */
    private void bindViews(BaseViewHolder helper) {
        itemCommonLayout = helper.getView(R.id.chart_item_common);
        userContentView = helper.getView(R.id.chart_user_content);
        levelView = helper.getView(R.id.userLevel);
        systemContentView = helper.getView(R.id.chart_system_content);
        contentHeadLayout = helper.getView(R.id.ll_chat_content_head);
        identityIcon = helper.getView(R.id.iv_chart_identity);
        groupInfoView = helper.getView(R.id.item_group_info);
    }
}
