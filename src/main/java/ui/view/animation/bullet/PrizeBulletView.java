/*
 * Prize-message row. It binds avatar, name and prize text from view_bullet_prize, plus a "go"
 * button. The button's tag carries the bullet's room id, and tapping it posts a room switch
 * through PrizeClickListener.
 */
package ui.view.animation.bullet;

import android.content.Context;
import android.widget.TextView;

import com.renqiqu.live.R;

import entity.Bullet;

/**
 * 中奖消息的view
 */
public class PrizeBulletView extends BaseBulletView {
    private TextView prizeGoButton;

    public PrizeBulletView(Context context) {
        super(context);
    }

    @Override
    public void inflateView() {
        if (inflater != null) {

            rootView = inflater.inflate(R.layout.view_bullet_prize, null);
            headImage = rootView.findViewById(R.id.send_icon);
            nameText = rootView.findViewById(R.id.tv_send__name);
            contentText = rootView.findViewById(R.id.tv_prize_content);
            prizeGoButton = rootView.findViewById(R.id.prize_show_go);


        }
        super.inflateView();
    }

    @Override
    public void setTextView(Bullet bullet) {
        super.setTextView(bullet);
        // PrizeClickListener casts this tag straight to Integer, so it must be set before any tap.
        prizeGoButton.setTag(bullet.roomId);
        prizeGoButton.setOnClickListener(new PrizeClickListener(this));
        String name =  bullet.fromUserName ;
        // For secret bullets the placeholder name is written into the Bullet object itself, so any
        // later code that reads this bullet also sees it. applySecret then sets its own name text
        // on the view.
        if(bullet.isSecret){
            name="神秘人";
            bullet.fromUserName=name;
        }
        applySecret(bullet);
    }
}
