/*
 * Shows a room anchor's live video and, when a second (PK) anchor is linked, that stream as well.
 * Each stream plays in a child VideoPlayerFragment, added to its own container and tagged with its
 * play URL, so pause, resume and close find it by URL. setAnchorInfo compares the new
 * RoomAnchorInfo with the cached idx and URL fields, replaces only the slot whose anchor or stream
 * changed, and then caches the new values. The paused flag lets lifecycle pause and resume each
 * act once per change. updateCharm and updateCgInfo send updates to slot 1 or slot 2 by matching
 * the anchor idx.
 */
package room.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renqiqu.live.R;

import entity.CgInfo;
import entity.RoomAnchorInfo;
import entity.UserDetailInfo;

import app.net.Logger;
import app.net.NetworkUtils;

import room.player.VideoPlayerFragment;

import room.view.CgView;

import store.RoomInfo;

import ui.base.BaseBindFragment;

import ui.util.DisplayUtils;

import ui.global.AppConfig;

import ui.util.AppUtils;

/**
 * 红人视频
 */
public class VideoF extends BaseBindFragment {

    /**
     * Replaced by every setAnchorInfo call; updateCharm and showAnchorInfoDF read the latest
     * value.
     */
    RoomAnchorInfo anchorInfo;
    /**
     * Position of this page, used only in log lines.
     */
    private int pos;

    /**
     * Set in initViews; every player method depends on it, so none may run before initViews.
     */
    FragmentManager    fragmentManager;

    //--红人视频----------------------------
    private String      rtmpUrl1;        //红人视频流
    private String      rtmpUrl2;        //PK红人视频流
    private int         userIdx1;       //红人id
    private int         lineIdx2;       //PK红人的id

    /**
     * Lets pausePlayback and resumePlayback act only on a real change, so repeated calls do
     * nothing.
     */
    boolean     paused;             //退到后台，音视频都暂停
    ViewGroup ly1;          //红人
    ViewGroup ly2;          //PK红人

    TextView vName1;
    TextView vName2;
    ImageView levelIcon1;
    ImageView levelIcon2;

    TextView vUid1;
    TextView vUid2;

    TextView vIntimacy1;
    TextView vIntimacy2;

    CgView vCg1;
    CgView vCg2;

    public VideoF(RoomAnchorInfo anchorInfo, int pos) {
        this.anchorInfo = anchorInfo;
        this.pos = pos;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_room_video;
    }

    @Override
    protected void initViews(View view) {
        // Must be set before setAnchorInfo below, because adding a player needs it.
        fragmentManager = getChildFragmentManager();

        Logger.i(tag, "initView pos:"+pos);
        setAnchorInfo(anchorInfo);
    }

    void pausePlayer(String playUrl) {
        Logger.i(tag, "pauseVideoF playUrl :" + playUrl);
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }

        // No fragment with that tag means nothing is playing for this URL, so nothing happens.
        if (fragmentManager.findFragmentByTag(playUrl) != null) {
            ((VideoPlayerFragment) fragmentManager.findFragmentByTag(playUrl)).pause();
        }
    }

    public void close() {
        Logger.e(tag, "close "+pos);
        closePlayer(rtmpUrl1);

        // The second stream is closed only while a PK anchor is linked and has a URL.
        if (lineIdx2 > 0 && !TextUtils.isEmpty(rtmpUrl2)) {
            closePlayer(rtmpUrl2);
        }
    }

    void resumePlayer(String playUrl) {
        Logger.i(tag, "resumeVideoF playUrl :" + playUrl);
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }

        if (fragmentManager.findFragmentByTag(playUrl) != null) {
            ((VideoPlayerFragment) fragmentManager.findFragmentByTag(playUrl)).resume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Logger.e(tag, "onDestroyView "+pos);
        // Closing on view teardown stops both streams and removes their player fragments.
        close();
    }

    public void updateCharm(int signIdx) {
        Logger.d(tag, "updateCharm " + pos +", anchorIdx: " + signIdx);
        // The main anchor is checked first, so if both idx values matched only slot 1 would
        // change; the value comes from the current anchorInfo.
        if (userIdx1 == signIdx &&  vIntimacy1 != null) {
            vIntimacy1.setText(getString(R.string.charm_id, anchorInfo.userInfo.charmValue));
        } else if (lineIdx2 == signIdx && vIntimacy2 != null) {
            vIntimacy2.setText(getString(R.string.charm_id, anchorInfo.lineUserInfo.charmValue));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();      //暂停视频
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.i(tag, "onResume " +pos +", isNetConnect: " + AppConfig.isNetConnected);
        // While offline the players stay paused and paused stays true, so a later resumePlayback
        // call can still restart them.
        if (AppConfig.isNetConnected) {
            resumePlayback();      //全切到前台时，恢复视频
        }
    }

    //---点击---------------------------

    void showAnchorInfoDF(View v) {
        int userIdx = anchorInfo.useridx;
        // A tap on the second name opens the PK anchor; a tap on any other view opens the main
        // anchor.
        if (v == vName2) {
            userIdx = anchorInfo.lineIdx;
        }

        // Passes only the idx, so UserDetailDF loads the profile itself.
        new UserDetailDF(userIdx).show(getParentFragmentManager());
    }

    //---其他---------------------------

    /**
     * 暂停播放视频
     */
    public void pausePlayback() {
        Logger.e(tag, "pauseVideo "+pos);
        if (!paused) {
            paused = true;
            pausePlayer(rtmpUrl1);
            if (lineIdx2 > 0 && !TextUtils.isEmpty(rtmpUrl2)) {
                pausePlayer(rtmpUrl2);
            }
        }
    }

    /**
     * 恢复播放视频
     */
    public void resumePlayback() {
        Logger.i(tag, "resumeVideo "+ pos + ", " +paused);
        if (paused) {
            paused = false;
            resumePlayer(rtmpUrl1);
            if (lineIdx2 > 0 && !TextUtils.isEmpty(rtmpUrl2)) {
                resumePlayer(rtmpUrl2);
            }
        }
    }

    //------------------------

    private void setIntimacyView(UserDetailInfo info, TextView view) {
        // Charm is shown only for levels 21 to 29; for example, 25 shows it, while 20 or 30 hide
        // the label.
        if (info.level > 20 && info.level < 30) {
            view.setText(getString(R.string.charm_id, info.charmValue));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setAnchorInfo(RoomAnchorInfo cur) {
        anchorInfo = cur;

        Logger.i(tag, "setView pos:"+pos+", anchor :" + anchorInfo);
        //PK主播或其播放地址变化需要重新播放
        if (lineIdx2 != anchorInfo.lineIdx
                || anchorInfo.lineIdx == 0
                || !NetworkUtils.isSameString(rtmpUrl2, anchorInfo.lineRtmpUrl)) {
            // The old stream is closed here and its fragment removed.
            if (!TextUtils.isEmpty(rtmpUrl2)) {
                closePlayer(rtmpUrl2);
            }

            // The second slot is filled only when both a positive idx and its user info are
            // present.
            if (anchorInfo.lineIdx > 0 && anchorInfo.lineUserInfo != null) {
                ly2.setVisibility(View.VISIBLE);
                addPlayer(R.id.ly_video2, anchorInfo.lineRtmpUrl);

                vName2.setText(anchorInfo.lineUserInfo.nickName);
                vUid2.setText(getString(R.string.string_id, anchorInfo.lineUserInfo.getUserid()));
                levelIcon2.setImageResource(AppUtils.getLeaderIcon(anchorInfo.lineUserInfo.level, anchorInfo.lineUserInfo.leader));
                setIntimacyView(anchorInfo.lineUserInfo, vIntimacy2);
                bindCgInfo(anchorInfo.lineIdx, vCg2, vIntimacy2);
            } else {
                ly2.setVisibility(View.GONE);
            }
        }

        //主播播放地址变化需要重新播放
        if (userIdx1 != anchorInfo.useridx
                || !NetworkUtils.isSameString(rtmpUrl1, anchorInfo.rtmpurl)) {
            if (!TextUtils.isEmpty(rtmpUrl1)) {
                closePlayer(rtmpUrl1);
            }
            addPlayer(R.id.ly_video1, anchorInfo.rtmpurl);

            vName1.setText(anchorInfo.userInfo.nickName);
            vUid1.setText(getString(R.string.string_id, anchorInfo.userInfo.getUserid()));
            levelIcon1.setImageResource(AppUtils.getLeaderIcon(anchorInfo.userInfo.level, anchorInfo.userInfo.leader));
            setIntimacyView(anchorInfo.userInfo, vIntimacy1);
            bindCgInfo(anchorInfo.useridx, vCg1, vIntimacy1);
        }

        //保存数据
        userIdx1 = anchorInfo.useridx;
        lineIdx2 = anchorInfo.lineIdx;
        rtmpUrl1 = anchorInfo.rtmpurl;
        rtmpUrl2 = anchorInfo.lineRtmpUrl;
    }

    void closePlayer(String playUrl) {
        Logger.i(tag, "closeVideoF playUrl :" + playUrl);
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }

        try {
            // The player is closed before its fragment is removed; any exception is logged and not
            // rethrown.
            if (fragmentManager.findFragmentByTag(playUrl) != null) {
                VideoPlayerFragment playerFragment = (VideoPlayerFragment) fragmentManager.findFragmentByTag(playUrl);
                playerFragment.close();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(playerFragment);
                transaction.commit();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    void addPlayer(int viewId, String playUrl) {
        Logger.i(tag, "addVideoF playUrl :" + playUrl);
        // A missing container id or URL adds nothing.
        if (viewId == 0 || TextUtils.isEmpty(playUrl)) {
            return;
        }

        try {
            VideoPlayerFragment playerFragment = new VideoPlayerFragment();
            // The error callback gets this fragment, the URL and the container, so it knows which
            // slot failed.
            playerFragment.setLoadingListener(new VideoErrorCallback(this, playUrl, viewId));
            playerFragment.play(playUrl);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Tagging with the URL is what lets pausePlayer, resumePlayer and closePlayer find
            // this player later.
            transaction.add(viewId, playerFragment, playUrl);
            transaction.commit();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * 更新CG信息
     */
    public void updateCgInfo(int signIdx, CgInfo info) {
        Logger.d(tag, "updateCgInfo " +pos +", anchorIdx: " + signIdx);
        if (userIdx1 == signIdx && vCg1 != null) {
            // The first CG info for a slot whose CgView is not yet shown moves the charm label to
            // the wider 50 dp margin.
            if (!vCg1.shown) {
                setIntimacyMargin(vIntimacy1, false);
            }
            vCg1.setInfo(info);
        } else if (lineIdx2 == signIdx && vCg2 != null) {
            if (!vCg2.shown) {
                setIntimacyMargin(vIntimacy2, false);
            }
            vCg2.setInfo(info);
        }
    }

    private void bindCgInfo(int signIdx, CgView view, TextView intimacyView) {
        // Uses CG info already in the room-wide cache; without it the charm label keeps the narrow
        // 15 dp margin.
        CgInfo info = RoomInfo.cgMap.get(signIdx);
        if (info != null) {
            view.setInfo(info);
        } else {
            setIntimacyMargin(intimacyView, true);
        }
    }

    private void setIntimacyMargin(TextView view, boolean close) {
        // The cast requires the label to sit in a RelativeLayout; the margin is changed on the
        // existing params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = DisplayUtils.dipToPxSystem(close ? 15.0F : 50.0F);
    }
}
