/*
 * A 40dp strip that shows the user's own rank, with a toggle icon that asks the server to switch
 * rank visibility and a close icon that hides the strip. bindHideInfo sets the strip's visibility,
 * its text and icon, and rankMode. switchRank later passes rankMode to the URL builder, so until
 * bindHideInfo runs a toggle request uses the default mode 0. The request result arrives on the
 * main thread, and the latest subscription is disposed when the view leaves its window.
 */
package ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renqiqu.live.R;

import entity.RankHideInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import http.HttpRequest;

import app.net.Logger;
import app.net.ServerUrls;

import store.UserPreUtils;

import ui.util.DisplayUtils;
import ui.util.InputUtils;
import ui.util.ToastUtils;

public class RankBottomView extends RelativeLayout {

    private Context context;
    private ImageView toggleImage, closeImage;
    private TextView rankText;
    /**
     * 0 when the server reports the rank as hidden (isHide == 1) and 1 otherwise; the toggle
     * request is built from this value.
     */
    private int rankMode;
    /**
     * Only the most recent toggle request is kept, so that onDetachedFromWindow can dispose it.
     */
    private Disposable switchSubscription;
    private OnRankSwitchListener switchListener;

    public RankBottomView(Context context) {
        this(context, null);
    }

    public RankBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        setBackgroundResource(R.color.color_ccff4747);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPxSystem(40.0F)));
    }

    private void initViews() {
        // With attachToRoot true the layout's views become children of this RelativeLayout, so the
        // lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_rank_bottom, this, true);
        toggleImage = view.findViewById(R.id.iv_room_toggle);
        rankText = view.findViewById(R.id.tv_own_rank);
        closeImage = view.findViewById(R.id.iv_colse_tip);
        // The stored flag written by the close button hides the strip at creation, though a later
        // bindHideInfo with isShow true makes it visible again.
        boolean hide = UserPreUtils.getRankBottomHide();
        if (hide) {
            setVisibility(GONE);
            Logger.log("当天点击过叉叉或者时间五分钟");
        }
        bindListeners();
    }

    private void bindListeners() {
        toggleImage.setOnClickListener(view -> {
            // Rapid taps get a warning toast and send no request.
            if (InputUtils.isFastClick()) {
                Toast.makeText(context, "您切换频率过快,请稍后再操作", Toast.LENGTH_SHORT).show();
                return;
            }
            switchRank();
        });
        closeImage.setOnClickListener(view -> {
            // Close hides the strip now and saves the flag that initViews reads, so strips created
            // later start hidden.
            ToastUtils.show(context.getString(R.string.rank_no_hint));
            setVisibility(GONE);
            UserPreUtils.setRankBottomHide();
        });
    }

    private void switchRank() {
        // The URL depends on rankMode and no extra arguments are sent; the reply is parsed as a
        // JSON object and observed on the main thread, so the callbacks can touch views.
        switchSubscription = HttpRequest.create(ServerUrls.getHiddenListUrl(rankMode), new Object[0])
                .asJSONObject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only code 1 counts as success, and any other code gives no feedback; a
                    // request error shows the failure toast instead.
                    if (data.optInt("code") == 1) {
                        if (switchListener != null) {
                            // With a listener set, the caller handles the refresh; without one,
                            // the user is told to refresh the list by hand.
                            switchListener.onSwitched();
                        } else {
                            ToastUtils.show("切换成功,请刷新列表");
                        }
                    }
                }, throwable -> ToastUtils.show("切换失败"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing keeps a late response from calling back into a detached view.
        if (switchSubscription != null) {
            switchSubscription.dispose();
        }
    }

    public void setListener(OnRankSwitchListener listener) {
        this.switchListener = listener;
    }

    public interface OnRankSwitchListener {
        void onSwitched();
    }

    /**
     * A null info, or isShow false, hides the strip. Otherwise isHide == 1 shows the hidden state
     * with mode 0, and any other value sets mode 1. With mode 1, rank 0 shows the tip and a
     * non-zero rank shows that rank; for example isHide 0 and rank 5 calls showRank(5).
     */
    public void bindHideInfo(RankHideInfo info) {
        if (info == null) {
            setVisibility(GONE);
        } else {
            if (!info.isShow) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                if (info.isHide == 1) {
                    rankMode = 0;
                    showHidden();
                } else {
                    rankMode = 1;
                    if (info.rank == 0) {
                        // hideTip is used here as a string resource id.
                        showTip(context.getString(info.hideTip));
                    } else {
                        showRank(info.rank);
                    }
                }
            }
        }
    }

    private void showRank(int rank) {
        // The rank is formatted into the rank_me_num string resource, and the "on" icon marks the
        // rank as shown.
        rankText.setText(context.getString(R.string.rank_me_num, rank));
        toggleImage.setImageResource(R.mipmap.ic_rank_on);
    }

    private void showHidden() {
        rankText.setText(R.string.rank_hide);
        toggleImage.setImageResource(R.mipmap.ic_rank_off);
    }

    public void showTip(String tip) {
        rankText.setText(tip);
        // Clearing the drawable leaves the toggle with no icon, but its click listener stays
        // bound.
        toggleImage.setImageDrawable(null);
    }

}
