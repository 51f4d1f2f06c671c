/*
 * Builds a profile header. The constructor inflates the header layout and scales the name, id and
 * signature text by a saved font setting. setUserInfo fills the avatar, id, name, level, gender,
 * signature and follow and fan counts from a UserDetailInfo, and attaches click listeners that
 * each receive this view. setListener adds the listeners whose behaviour depends on whether the
 * shown user is the signed-in user. The follow state is kept in the following field and drawn by
 * setAttentionState. headClickCallback and following are package-private, so listener classes in
 * this package that hold this view can read them.
 */
package ui.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renqiqu.live.R;

import entity.UserDetailInfo;

import app.net.Logger;

import store.UserPreUtils;

import app.prefs.SharedPrefUtils;

import ui.ArchorLevelView;
import ui.util.ImageLoadUtils;
import ui.util.InputUtils;

public class PersonInfoHeadView extends ConstraintLayout{
    /**
     * Null until setOnClickCallback is called.
     */
    HeadClickCallback headClickCallback;
    /**
     * Changed only by setAttentionState.
     */
    boolean following;
    Context context;
    private TextView followButton;
    private ImageView genderIcon;
    private LinearLayout fansLayout;
    private TextView fansCountText;
    private LinearLayout attentionLayout;
    private TextView attentionCountText;
    private SimpleDraweeView avatarView;
    private TextView idText;
    private ArchorLevelView levelView;
    private TextView nameText;
    private ImageView editIcon;
    private ImageView sendOfflineIcon;
    private ImageView settingsIcon;
    private ImageView scanIcon;
    private ImageView messageIcon;
    private ImageView circleRedDot;
    private TextView signText;
    private TextView giftOfflineText;
    /**
     * Unscaled pixel sizes taken from the layout; 0 means they have not been read yet.
     */
    private float nameTextSize;
    private float idTextSize;
    private float signTextSize;
    /**
     * Last scale read from preferences, defaulting to 1.0 when the setting is absent.
     */
    private float fontScale;


    public PersonInfoHeadView(Context context){
        this(context, null);
    }

    public PersonInfoHeadView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public PersonInfoHeadView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }


    private void initView(){
        Logger.log("personInfoView  initView");
        View view = LayoutInflater.from(context).inflate(R.layout.layout_person_head_new, this);
        followButton = view.findViewById(R.id.tv_follow);
        genderIcon = view.findViewById(R.id.person_gender);
        fansLayout = view.findViewById(R.id.ll_fan);
        fansCountText = view.findViewById(R.id.tv_fans);
        attentionLayout = view.findViewById(R.id.ll_attent);
        attentionCountText = view.findViewById(R.id.tv_attent);
        avatarView = view.findViewById(R.id.img_person);
        idText = view.findViewById(R.id.tv_id);
        levelView = view.findViewById(R.id.userLevel);
        nameText = view.findViewById(R.id.tv_name);
        editIcon = view.findViewById(R.id.iv_edit);
        sendOfflineIcon = view.findViewById(R.id.iv_send_offline);
        settingsIcon = view.findViewById(R.id.iv_set);
        scanIcon = view.findViewById(R.id.iv_scan);
        messageIcon = view.findViewById(R.id.iv_message);
        circleRedDot = view.findViewById(R.id.iv_circle_red);
        signText = view.findViewById(R.id.tv_sign);
        giftOfflineText = view.findViewById(R.id.tv_gift_offline);
        applyFontScale();
    }

    private void applyFontScale(){
        // 记录原始字号，之后按设置的倍数放大
        if (nameTextSize == 0 && idTextSize == 0 && signTextSize == 0){
            nameTextSize = nameText.getTextSize();
            idTextSize = idText.getTextSize();
            signTextSize = signText.getTextSize();
        }
        fontScale = SharedPrefUtils.getFloat(context, "setting_font_size_fit", 1.0f);
        // Scales below 1.0 are ignored, so the setting can only enlarge the text.
        if (fontScale >= 1.0f){
            // Pixel units match getTextSize, which returns pixels; passing the same number as sp
            // would scale it by density a second time.
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize * fontScale);
            idText.setTextSize(TypedValue.COMPLEX_UNIT_PX, idTextSize * fontScale);
            signText.setTextSize(TypedValue.COMPLEX_UNIT_PX, signTextSize * fontScale);
        }
    }

    public void setUserInfo(UserDetailInfo userDetailInfo){
        // Listeners are created again on each call and replace any set before.
        editIcon.setOnClickListener(new EditDataClickListener(this));
        settingsIcon.setOnClickListener(new SettingClickListener(this));
        // 扫一扫
        scanIcon.setOnClickListener(new ZXClickListener(this));
        messageIcon.setOnClickListener(new MessageCenterClickListener(this));

        ImageLoadUtils.loadUrlImage(avatarView, userDetailInfo.getHeadImg());
        // A user id of 1234 shows as "ID:1234" followed by three spaces.
        idText.setText("ID:" + userDetailInfo.getUserid() + "   ");
        nameText.setText(userDetailInfo.getNickName());
        levelView.setConsumeLevel(userDetailInfo.getConsumptionLevel(), userDetailInfo.getBaseLevel());
        // Only 1 selects the male icon; any other value, including an unset one, shows the female
        // icon.
        if (userDetailInfo.getUserSex() == 1){
            genderIcon.setImageResource(R.mipmap.profile_male);
        } else {
            genderIcon.setImageResource(R.mipmap.profile_female);
        }
        // The signature line shows getUserTrueName, and falls back to the no_sign string when that
        // is null or empty.
        if (TextUtils.isEmpty(userDetailInfo.getUserTrueName())){
            signText.setText(context.getString(R.string.no_sign));
        } else {
            signText.setText(userDetailInfo.getUserTrueName());
        }
        // 是我自己
        if (userDetailInfo.getUserid() == UserPreUtils.getMyId()){
            // The icon is only ever hidden here and never made visible again, so a reused view
            // keeps it hidden after showing the user's own profile.
            sendOfflineIcon.setVisibility(View.GONE);
        }
        // 关注多少个人
        attentionCountText.setText(userDetailInfo.getFollow());
        // 粉丝数量
        fansCountText.setText(String.valueOf(userDetailInfo.getFans()));


        setListener(userDetailInfo);
    }

    private void setListener(UserDetailInfo userDetailInfo){
        // Uses the same own-profile test as setUserInfo; the avatar, follows and fans listeners
        // are built with this flag.
        boolean isMine = userDetailInfo.getUserid() == UserPreUtils.getMyId();
        // 头像
        avatarView.setOnClickListener(new EditHeadImageClickListener(this, isMine));
        // 关注数量
        attentionLayout.setOnClickListener(new UserActionClickListener(this, isMine, userDetailInfo));
        // 粉丝数量
        fansLayout.setOnClickListener(new UserActionSecondaryClickListener(this, isMine, userDetailInfo));
        // 关注按钮
        followButton.setOnClickListener(new FollowClickListener(this));

    }

    public void setAttentionState(boolean isFollow){
        // The field is updated before the button is drawn, and the button is always made visible
        // whatever its earlier state.
        following = isFollow;
        InputUtils.setViewVisible(followButton, true);
        followButton.setText(isFollow ? "已关注" : "关注");
        followButton.setBackgroundResource(isFollow ?
                R.mipmap.add2 : R.mipmap.noadd2);
        followButton.setTextColor(ContextCompat.getColor(context, isFollow ?
            R.color.red : R.color.other_txt_color_noadd));
    }


    public void setOfflineTip(String tip){
        // The tip is parsed as HTML, so tags in it become styling rather than visible text.
        giftOfflineText.setText(Html.fromHtml(tip));
    }

    public void setOnClickCallback(HeadClickCallback callback){
        this.headClickCallback = callback;
    }

    /**
     * onViewClick and onViewLongClick receive the clicked view, and onFollowChanged receives the
     * new follow state.
     */
    public interface HeadClickCallback{
        void onViewClick(View view);
        void onFollowChanged(boolean following);
        void onViewLongClick(View view);
    }
}
