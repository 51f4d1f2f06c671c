/*
 * Turns a JSON array of message pieces into child views stacked inside this ConstraintLayout.
 * Entries of type 1 become TextViews and all other entries become rounded Fresco image views.
 * layoutItem places each child relative to the child added just before it, either on the same row
 * or on the next one. Text with a link URL opens web or in-app screens through handleLinkClick,
 * and long-clicks on text and clicks on images go to longClickListener. loadMessages clears the
 * children and sets screenWidth, which image sizing then reads, so it must run before any item is
 * added.
 */
package ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import entity.MessageInfo;

import app.net.ServerUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import store.MyInfo;
import store.RoomConfig;
import store.UserPreUtils;

import ui.activity.RealNameActivity;
import ui.activity.WebActivity;
import ui.callback.ItemClickListener;
import ui.global.AppConfig;
import ui.util.AppUtils;
import ui.util.DisplayUtils;
import ui.util.ImageLoadUtils;

/**
 * 消息中心的盖楼类型
 */
public class MessageCenterContentCustomView extends ConstraintLayout {
    /**
     * Pixel screen width, captured by loadMessages and read by layoutItem to size images; it stays
     * 0 until loadMessages has run.
     */
    private int screenWidth = 0;
    /**
     * Receives both long-clicks on text items and plain clicks on image items; null means neither
     * is forwarded.
     */
    ItemClickListener longClickListener;

    public void loadMessages(String content) {
        screenWidth = DisplayUtils.getScreenWidth(getContext());
        //消息内容

        removeAllViews();

        // If content is not a valid JSON array, the constructor throws, the trace is printed and
        // the view stays empty, because the children were already removed.
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // Entries that are not JSON objects are skipped silently.
                if (object == null) continue;
                MessageInfo.MessageContentBean messageInfoBean = new MessageInfo.MessageContentBean(object);
                // Only type 1 takes the text path; every other type, including the type 2 that
                // layoutItem sizes, takes the image path.
                if (messageInfoBean.getType() == 1) {
                    addTextItem(messageInfoBean);
                } else {
                    addImageItem(messageInfoBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void addTextItem(MessageInfo.MessageContentBean messageInfoBean) {
        TextView textView = new TextView(getContext());
        // A unique id lets the next child constrain itself to this one in layoutItem.
        textView.setId(View.generateViewId());

        // Color.parseColor throws IllegalArgumentException if the color string cannot be parsed.
        if (!TextUtils.isEmpty(messageInfoBean.getColor())) {
            textView.setTextColor(Color.parseColor(messageInfoBean.getColor()));
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
        }
        if (!TextUtils.isEmpty(messageInfoBean.getContent())) {
            textView.setText(messageInfoBean.getContent());
        }
        if (!TextUtils.isEmpty(messageInfoBean.getContent()) && messageInfoBean.getContent().equals("http://")) {
            textView.setTextColor(Color.parseColor("#00ccff"));
        }

        // Only pieces with a link URL become clickable.
        if (!TextUtils.isEmpty(messageInfoBean.getLinkUrl())) {
            textView.setOnClickListener(v -> {
                handleLinkClick(messageInfoBean);
            });
        }

        textView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onItemLongClick(messageInfoBean, textView);
            }
            // Returns true only when a listener exists, so the long-press is consumed only then.
            return longClickListener != null;
        });
        layoutItem(textView, messageInfoBean);

    }

    /**
     * The link is either a URL or one of the action words Recharge, BindID or BindPhone. The
     * token-bearing url built here is used only by the first branch below.
     */
    public void handleLinkClick(MessageInfo.MessageContentBean messageInfoBean) {

        String linkUrl = messageInfoBean.getLinkUrl();
        String url;
        // Action words such as "Recharge" have no authority, so getHost returns null and they fall
        // through to the token branches.
        String host = Uri.parse(linkUrl).getHost();
        String ownHost = Uri.parse(ServerUrls.baseUrl).getHost();
        // The leading dot means only true subdomains of the app's host count; a host that merely
        // ends in the same letters does not.
        if (host != null && !host.equals(ownHost) && !host.endsWith("." + ownHost)) {
            // the user's token goes to the app's own site only
            url = linkUrl;
        } else if (linkUrl.contains("?")) {
            // When the link already has a query, the token and channel are joined with "&" (for
            // example "?a=1" becomes "?a=1&token=<IM token>&channel=<channel>"); otherwise they
            // start a new query with "?".
            url = linkUrl + "&token=" + UserPreUtils.getIMToken() + "&channel=" + AppConfig.channel;
        } else {
            url = linkUrl + "?token=" + UserPreUtils.getIMToken() + "&channel=" + AppConfig.channel;
        }

        // contains matches "http" anywhere in the string, so both http and https links open here.
        if (linkUrl.contains("http") || linkUrl.equals("Update")) {
            WebActivity.start(getContext(),
                    url);
        } else if (linkUrl.equals("Recharge")) {
            WebActivity.start(getContext(),
                    AppUtils.buildShareParams(0, 0, RoomConfig.roomId));

        } else if (linkUrl.equals("BindID")) {

            // BindID shows a toast if real-name data already exists. With no phone bound, it sends
            // the user to phone binding first; otherwise it opens real-name verification.
            if (!TextUtils.isEmpty(MyInfo.get().getRealName1().getRealID())) {
                Toast.makeText(getContext(), "已认证", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(MyInfo.get().getRealName1().getPhoneNum())) {
                //未绑定手机

                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("webType", "phone");
                intent.putExtra("webUrl", ServerUrls.getBindPhoneUrl());
                intent.putExtra("webTitle", "手机绑定");
                getContext().startActivity(intent);
            } else {

                //跳转到实名
                Intent intent = new Intent(getContext(), RealNameActivity.class);
                getContext().startActivity(intent);

            }

        } else if (linkUrl.equals("BindPhone")) {

            // BindPhone only opens the phone-binding page when no phone number is stored.
            if (!TextUtils.isEmpty(MyInfo.get().getRealName1().getPhoneNum())) {
                Toast.makeText(getContext(), "手机号已绑定", Toast.LENGTH_SHORT).show();
                return;
            } else {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("webType", "phone");
                intent.putExtra("webUrl", ServerUrls.getBindPhoneUrl());
                intent.putExtra("webTitle", "手机绑定");
                getContext().startActivity(intent);
            }
        }
    }

    public void setRecyclerViewItemLongClickListener(ItemClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public MessageCenterContentCustomView(Context context) {
        super(context);
    }

    public MessageCenterContentCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageCenterContentCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Content holds the image URL; a piece with empty content adds nothing.
     */
    public void addImageItem(MessageInfo.MessageContentBean messageInfoBean) {
        if (TextUtils.isEmpty(messageInfoBean.getContent())) return;
        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(getResources());
        // Fresco takes this radius in pixels, not dp.
        builder.setRoundingParams(RoundingParams.fromCornersRadius(9.0f));
        builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        GenericDraweeHierarchy hierarchy = builder.build();

        SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
        draweeView.setHierarchy(hierarchy);
        // Caps the width at this layout's last measured width, which is 0 if it has not been
        // measured yet.
        draweeView.setMaxWidth(getMeasuredWidth());
        draweeView.setId(View.generateViewId());

        ImageLoadUtils.loadUrlImage(draweeView, messageInfoBean.getContent());

        if (!TextUtils.isEmpty(messageInfoBean.getContent())) {
            draweeView.setOnClickListener(v -> {
                if (longClickListener != null) {
                    // Unlike text items, images forward a plain click to onItemClick.
                    longClickListener.onItemClick(messageInfoBean, draweeView);
                }
            });
        }

        layoutItem(draweeView, messageInfoBean);

    }

    /**
     * The first child is pinned to the parent's left, top and right with a 14dp left margin. A
     * later child goes either to the right of the previous child, top-aligned with it and 14dp
     * apart, or, when isNewLine is true, below it and left-aligned with it.
     */
    private void layoutItem(View childView, MessageInfo.MessageContentBean messageInfoBean) {
        // A width of 0 is ConstraintLayout's match-constraints size; type 2 items replace it with
        // an explicit size below.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        int childCount = getChildCount();
        if (childCount == 0) {
            lp.leftToLeft = getId();//依赖父对象
            lp.topToTop = getId();
            lp.rightToRight = getId();
            lp.leftMargin = dpToPx(14);
        } else {
            // Despite its name, this is the most recently added child, not the first one.
            View firstView = getChildAt(childCount - 1);
            if (!messageInfoBean.isNewLine()) { //依赖在上一个view的右边
                lp.leftToRight = firstView.getId();
                lp.topToTop = firstView.getId();
                lp.leftMargin = dpToPx(14);
            } else {
                lp.topToBottom = firstView.getId();//依赖在下一行
                lp.leftToLeft = firstView.getId();
            }
        }
        if (messageInfoBean.getType() == 2) {
            // Oversized images are scaled from the screen width, not from the measured width.
            // Example: measured 600, image 1000x500, screen 1080, no padding and 120dp = 360px
            // give width 720, scale 0.72 and height 360.
            if (messageInfoBean.getWidth() > getMeasuredWidth()) {
                float newWidth = (screenWidth - getPaddingStart() - getPaddingEnd() - dpToPx(120));
                float scale = newWidth / messageInfoBean.getWidth();
                lp.width = (int) newWidth;
                lp.height = (int) (scale * messageInfoBean.getHeight());
            } else {
                lp.width = messageInfoBean.getWidth();
                lp.height = messageInfoBean.getHeight();
            }


            // Checked last so it wins: an image with a zero dimension becomes a square as wide as
            // the screen.
            if (messageInfoBean.getWidth() == 0 || messageInfoBean.getHeight() == 0) {
                lp.width = screenWidth;
                lp.height = screenWidth;
            }
        }
        childView.setLayoutParams(lp);
        // Added only after the params are built, so getChildCount above counted only the earlier
        // children.
        addView(childView);
    }

    /**
     * Rounds to the nearest whole pixel.
     */
    private int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()));
    }
}
