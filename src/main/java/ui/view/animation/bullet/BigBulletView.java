/*
 * Big-trumpet bullet row. It inflates big_bullet_screen and binds the base views plus a room name
 * label, a background layout and a transfer icon. setTextView then applies the big-trumpet colours
 * and backgrounds and makes the whole row lead to the bullet's room through
 * BigBulletClickListener. Finally it masks secret senders. inflateView must run first, because
 * setTextView uses roomNameView, bulletBackground, nameText and contentText without null checks.
 */
package ui.view.animation.bullet;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renqiqu.live.R;

import entity.Bullet;

import app.net.DialogTracker;

/**
 * 大喇叭的弹幕view
 */
public class BigBulletView extends BaseBulletView {

    protected ImageView transferIcon;
    protected LinearLayout bulletBackground;

    public BigBulletView(Context context) {
        super(context);
    }

    protected TextView roomNameView;

    @Override
    public void inflateView() {

        if (inflater != null) {
            rootView = inflater.inflate(R.layout.big_bullet_screen, null);

            headImage = rootView.findViewById(R.id.sendUserHead2);
            nameText = rootView.findViewById(R.id.sendUserName2);
            contentText = rootView.findViewById(R.id.bulletScreenText2);
            roomNameView = rootView.findViewById(R.id.roomname2);
            bulletBackground = rootView.findViewById(R.id.ll_bullet_bg);

            transferIcon = rootView.findViewById(R.id.iv_transfer);

            DialogTracker.startAnimation(transferIcon, R.mipmap.ic_to_tramsfer, -1);


            // Both specs are UNSPECIFIED with size 0, so rootView is measured at its natural size
            // before it is attached; BaseBulletAnimator measures item views the same way.
            int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

            rootView.measure(width, height);
        }
        // Attaches rootView; if the inflater was null, rootView is still null and nothing is
        // added.
        super.inflateView();
    }


    @Override
    public void setTextView(Bullet bullet) {
        // The base call runs first, so the row tag already holds the room id that the click
        // listener will read.
        super.setTextView(bullet);
        roomNameView.setText(bullet.roomName);
        roomNameView.setBackgroundResource(R.mipmap.ic_big_trumpet_bg);
        roomNameView.setTextColor(getResources().getColor(R.color.horn_txt_color));
        bulletBackground.setBackgroundResource(R.mipmap.large_bullet);
        nameText.setTextColor(context.getResources().getColor(R.color.large_bullet_sendName));
        contentText.setTextColor(context.getResources().getColor(R.color.large_bullet_bulletText));
        // A new listener is set on each call and replaces the earlier one; it reads the row tag
        // only when the row is tapped.
        BigBulletClickListener goToRoomListener = new BigBulletClickListener(this);
        setOnClickListener(goToRoomListener);
        // Called last, so the mystery icon and placeholder name override what the base class and
        // the colour changes above set.
        applySecret(bullet);
    }
}
