/*
 * Bottom dialog with one user's avatar, sex, level icon, nickname and id, plus chat, gift and
 * report buttons. It is built from a complete UserDetailInfo or from just a user idx. With only an
 * idx, loadUser first tries the RoomInfo cache and then requests the user over HTTP. Chat and gift
 * post EventBus events with the loaded info and close the dialog. If the info is not loaded yet,
 * they just close.
 */
package room.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renqiqu.live.R;
import com.rxjava.rxlife.RxLife;

import entity.SimpleUserInfo;
import entity.UserDetailInfo;

import event.ChatEvent;
import event.GiftEvent;

import app.net.ServerUrls;
import app.net.EmptyUtils;
import http.HttpRequest;

import org.greenrobot.eventbus.EventBus;

import store.RoomInfo;

import ui.activity.ReportActivity;

import ui.dialog.BaseDialogFragment;

import ui.util.DisplayUtils;

import tools.glide.GlideImageLoader;

import ui.util.AppUtils;

import ui.util.ToastUtils;

/**
 * 用户信息
 */
public class UserDetailDF extends BaseDialogFragment {

    /**
     * Either passed in or filled by loadUser; bindUserInfo reads it, so it must be non-null there.
     */
    private UserDetailInfo  userInfo;
    private int     userIdx;

    private ImageView                   headImageView;
    private ImageView                   sexIcon;
    private ImageView                   levelIcon;
    private TextView                    nameView;
    private TextView                    idView;

    /**
     * For the fragment manager, which recreates a shown dialog through this constructor when its
     * activity is recreated.
     */
    public UserDetailDF() {
        super();
    }

    public UserDetailDF(int userIdx) {
        super();
        this.userIdx = userIdx;
    }

    public UserDetailDF(UserDetailInfo userInfo) {
        super();
        this.userInfo = userInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_detail;
    }

    @Override
    protected void initViews(View view) {
        // EmptyUtils decides whether both inputs are missing; in that case the dialog toasts and
        // closes before any view is looked up.
        if (EmptyUtils.isEmpty(userIdx) && EmptyUtils.isEmpty(userInfo)) {
            ToastUtils.show("数据错误");
            dismiss();
            return;
        }

        headImageView = view.findViewById(R.id.user_head);
        sexIcon = view.findViewById(R.id.user_sex);
        levelIcon = view.findViewById(R.id.level);
        nameView = view.findViewById(R.id.user_name);
        idView = view.findViewById(R.id.user_id);

        // Posts ChatEvent code 124 with the user only when the info is loaded; the dialog closes
        // either way.
        view.findViewById(R.id.user_chat).setOnClickListener((v) -> {
            if (userInfo != null) {
                EventBus.getDefault().post(new ChatEvent(124, userInfo));
            }

            dismiss();
        });

        // The gift event carries a SimpleUserInfo built from the loaded user.
        view.findViewById(R.id.user_send).setOnClickListener((v) -> {
            if (userInfo != null) {
                EventBus.getDefault().post(new GiftEvent(132, new SimpleUserInfo(userInfo)));
            }

            dismiss();
        });

        // Complete info is shown at once; with only an idx above 0 it is loaded; otherwise the
        // fields stay empty.
        if (userInfo != null) {
            bindUserInfo();
        } else if (userIdx > 0) {
            loadUser(userIdx);
        }

        // Opens ReportActivity without extras, then closes this dialog.
        view.findViewById(R.id.btn_report).setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), ReportActivity.class);
            getActivity().startActivity(intent);

            dismiss();
        });

    }

    @Override
    public void onStart() {
        super.onStart();

        // Done in onStart because the dialog window exists by then: bottom gravity, full width,
        // 200 dp high.
        setWindowParams(Gravity.BOTTOM,
                WindowManager.LayoutParams.MATCH_PARENT,
                DisplayUtils.dipToPxSystem(200.0F),
                0.2f);
    }

    private void loadUser(int userIdx) {
        // A cached entry is used only if it carries a positive userid; otherwise the profile is
        // fetched.
        userInfo = RoomInfo.getUser(userIdx);
        if (userInfo != null && userInfo.getUserid() > 0) {
            bindUserInfo();
            return;
        }

        // RxLife.to(this) ties the subscription to this fragment's lifecycle, so the callback does
        // not arrive after the fragment is gone.
        HttpRequest.get(ServerUrls.getOtherUserUrl(userIdx), new Object[0])
                .asClass(UserDetailInfo.class)
                .to(RxLife.to(this))
                .subscribe((user -> {
                    userInfo = user;
                    bindUserInfo();
                }), (e) -> {
                    ToastUtils.show("数据错误");
                    dismiss();
                });
    }

    private void bindUserInfo() {
        GlideImageLoader.with(this)
                .load(userInfo.headImg)
                .into(headImageView);
        // Sex 1 shows the male icon; any other value shows the female icon.
        sexIcon.setBackgroundResource(userInfo.getUserSex() == 1 ? R.mipmap.profile_male : R.mipmap.profile_female);
        idView.setText(getString(R.string.string_id, userInfo.getUserid()));
        // The icon is chosen by AppUtils from both the level and the leader value.
        levelIcon.setImageResource(AppUtils.getLeaderIcon(userInfo.level, userInfo.leader));
        nameView.setText(userInfo.getNickName());
    }
}
