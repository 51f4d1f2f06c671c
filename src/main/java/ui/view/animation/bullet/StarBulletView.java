/*
 * Star-light bullet row. It inflates view_bullet_star and binds the base views plus a room name
 * label, then shows the bullet's room name after the base binding. It neither calls applySecret
 * nor sets a click listener.
 */
package ui.view.animation.bullet;

import android.content.Context;
import android.widget.TextView;

import com.renqiqu.live.R;

import entity.Bullet;

/**
 * 星光弹幕的view
 */
public class StarBulletView extends BaseBulletView {
    public StarBulletView(Context context) {
        super(context);
    }

    @Override
    public void inflateView() {
        if (inflater != null) {
            rootView = inflater.inflate(R.layout.view_bullet_star, null);
            headImage = rootView.findViewById(R.id.sendUserHead3);
            nameText = rootView.findViewById(R.id.sendUserName3);
            contentText = rootView.findViewById(R.id.bulletScreenText3);
            roomNameView = rootView.findViewById(R.id.roomname3);
        }
        super.inflateView();
    }

    protected TextView roomNameView;

    @Override
    public void setTextView(Bullet bullet) {
        super.setTextView(bullet);
        // roomNameView is assigned only in inflateView, so inflateView must run before this.
        roomNameView.setText(bullet.roomName);
    }
}
