/*
 * Base row for the bullet screen. Each subclass's inflateView inflates rootView, assigns the
 * avatar, name and content fields, then calls this class's inflateView to attach rootView.
 * setTextView fills those fields from a Bullet and null-checks each one, so a subclass may leave
 * any of them unset. applySecret, by contrast, needs headImage and nameText to be assigned.
 */
package ui.view.animation.bullet;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renqiqu.live.R;

import entity.Bullet;

import tools.glide.GlideImageLoader;

/**
 * bulletview的父类
 */
public class BaseBulletView extends LinearLayout {
    protected View rootView;
    protected LayoutInflater inflater;

    protected Context context;

    public BaseBulletView(Context context) {
        super(context);
        // The context is kept so the avatar click handler can test whether it is an Activity, and
        // the inflater is what subclasses use to build rootView.
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Subclasses call this last, after assigning rootView. If their inflater was null, rootView is
     * still null and the null check in addView makes this do nothing.
     */
    public void inflateView() {
        addView(rootView);
    }


    @Override
    public void addView(View child) {
        if (child != null)
            super.addView(child);
    }

    public ImageView headImage;
    protected TextView nameText;
    protected TextView contentText;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // When the row comes from XML, it is forced to wrap its content in both directions and to
        // lay out its children horizontally; this needs layout params to be present at this point.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        setLayoutParams(params);
        setOrientation(HORIZONTAL);
    }

    public void setTextView(Bullet bullet) {
        String url = bullet.fromUserPhoto;
        if (url != null && !url.startsWith("http")) {
            url = "http://" + url;
        }

        if (headImage != null) {
            // The sender's photo is never loaded for secret bullets, so only the placeholder set
            // by applySecret is shown for them.
            if (!TextUtils.isEmpty(url) && !bullet.isSecret) {
                GlideImageLoader.with(this).load(url).into(headImage);
            }

            final int userId = bullet.fromUserId;
            // The sender id is stored on the avatar as an Integer tag, so the click handler reads
            // it from the clicked view rather than holding on to the bullet.
            headImage.setTag(userId);
            headImage.setOnClickListener(view -> {
                Object tag = view.getTag();
                if (tag instanceof Integer) {
                    int tagId = (Integer) tag;
                    if (context instanceof Activity) {
                    }
                }
            });
        }

        if (nameText != null && !TextUtils.isEmpty(bullet.fromUserName)) {
            nameText.setText(bullet.fromUserName);
        }

        // The row's own tag holds the room id; BigBulletClickListener reads it at click time to
        // choose the room to switch to.
        setTag(bullet.roomId);

        if (contentText != null) {
            contentText.setText(bullet.content);
        }
    }

    /**
     * Replaces the avatar with the mystery icon, turns off avatar clicks and overwrites the name.
     * It must run after setTextView so these values win.
     */
    public void applySecret(Bullet bullet) {
        if (bullet.isSecret) {
            headImage.setImageResource(R.mipmap.ic_mystery);
            headImage.setClickable(false);
            nameText.setText("神秘人[隐身]");
        }
    }
}
