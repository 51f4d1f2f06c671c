/*
 * A row of at, concern, gift and forbid buttons that act on one room member. setTarget stores the
 * member id and state, and each click passes those stored values to the PersonActionListener.
 * Clicks do nothing while no listener is set. Before any setTarget call a click reports id 0, both
 * flags false and a null gift name.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renqiqu.live.R;

public class RoomPersonBottomView extends LinearLayout implements View.OnClickListener {

    private TextView concernButton, atButton, giftButton, forbiddenButton;
    private PersonActionListener listener;
    private Context context;

    public RoomPersonBottomView(Context context) {
        this(context, null);
    }

    public RoomPersonBottomView(Context context, AttributeSet attrs) {
        // Passes -1 to the superclass as defStyleAttr.
        this(context, attrs, -1);
    }

    public RoomPersonBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The inflated layout is attached to this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.custom_person_bottom, this);
        atButton = findViewById(R.id.btn_at);
        concernButton = findViewById(R.id.btn_concern);
        giftButton = findViewById(R.id.btn_gift);
        forbiddenButton = findViewById(R.id.btn_forbidden);

        // This view is the one handler for all four buttons, and onClick tells them apart by view
        // id.
        atButton.setOnClickListener(this);
        concernButton.setOnClickListener(this);
        forbiddenButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
    }

    private int targetId;
    private boolean forbidden, concerned;
    private String giftName;

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        // Ids other than the four buttons fall through without any call.
        switch (v.getId()) {
            case R.id.btn_at:
                listener.onAt(targetId);
                break;
            case R.id.btn_concern:
                // The stored flags are passed as the member's current state, and the listener
                // decides what to do with them.
                listener.onConcern(targetId, concerned);
                break;
            case R.id.btn_forbidden:
                listener.onForbid(targetId, forbidden);
                break;
            case R.id.btn_gift:
                listener.onGift(targetId, giftName);
                break;
        }
    }

    /**
     * The member the buttons act on; the listener receives these values.
     */
    public void setTarget(int targetId, boolean concerned, boolean forbidden, String giftName) {
        // The values are read at click time, so a later setTarget changes what the following
        // clicks report.
        this.targetId = targetId;
        this.concerned = concerned;
        this.forbidden = forbidden;
        this.giftName = giftName;
    }

    public void setListener(PersonActionListener listener) {
        this.listener = listener;
    }

    public interface PersonActionListener {
        void onAt(int targetId);

        void onGift(int targetId, String giftName);

        void onConcern(int targetId, boolean isConcerned);

        void onForbid(int targetId, boolean isForbidden);
    }

}
