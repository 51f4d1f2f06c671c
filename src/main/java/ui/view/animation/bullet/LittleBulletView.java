/*
 * Small-trumpet bullet row. It inflates view_bullet_litte into just the three base views. After
 * the base binding it turns row clicks off and masks secret senders, so unlike the big row it
 * never leads to a room.
 */
package ui.view.animation.bullet;

import android.content.Context;

import com.renqiqu.live.R;

import entity.Bullet;

/**
 * 小喇叭的弹幕view
 */
public class LittleBulletView extends BaseBulletView {
    public LittleBulletView(Context context) {
        super(context);
    }

    @Override
    public void inflateView() {
        if (inflater != null) {
            rootView = inflater.inflate(R.layout.view_bullet_litte, null);
            headImage = rootView.findViewById(R.id.sendUserHead2);
            nameText = rootView.findViewById(R.id.sendUserName2);
            contentText = rootView.findViewById(R.id.bulletScreenText2);
        }
        super.inflateView();
    }

    @Override
    public void setTextView(Bullet bullet) {
        super.setTextView(bullet);
        // Clicks are disabled after the base binding, so tapping the row does nothing.
        setClickable(false);
        applySecret(bullet);
    }
}
