/*
 * Shows the room's anchors as pages of a ViewPager2, with one VideoF per anchor. The anchors list
 * is the pager's data and is changed by main-thread VideoEvents that add, update or remove public
 * anchors and add a private anchor, which stays the last page while shown. Fragments are cached in
 * videoFragments under useridx, the same key the adapter uses as item id, so removing a key makes
 * the pager rebuild that page. Pause, resume, charm and CG updates go to every cached fragment.
 */
package room;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.renqiqu.live.R;

import entity.CgInfo;
import entity.RoomAnchorInfo;

import event.VideoEvent;

import java.util.ArrayList;

import app.net.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import room.dialog.VideoF;

import store.RoomConfig;

public class VideoListComponent extends BaseRoomComponent {
    private ViewPager2 viewPager;
    private VideoPagerAdapter adapter;
    /**
     * Package-private so PageChangeListener can read it, and its order is page order.
     */
    ArrayList<RoomAnchorInfo> anchors = new ArrayList<>();
    /**
     * Filled by createFragment. An entry is removed when its anchor leaves or is replaced.
     */
    private SparseArray<VideoF> videoFragments = new SparseArray<>();
    /**
     * True while the last page is held by a private anchor. Public anchors appended past the end
     * are then inserted before that page.
     */
    private boolean privateAnchorShown;

    public VideoListComponent(FragmentActivity activity, ViewGroup viewGroup, FragmentManager fm) {
        super(activity, viewGroup, fm);
        initViewPager();
    }

    private void initViewPager() {
        // Looked up in the activity rather than in the container passed in.
        viewPager = this.activity.findViewById(R.id.live_video);
        adapter = new VideoPagerAdapter(activity);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new PageChangeListener(VideoListComponent.this));
    }

    @Override
    public void unregisterEvents() {
        super.unregisterEvents();
        // Every cached fragment is closed, then the list is emptied and the adapter told, so the
        // pager is left with no pages.
        for (int i = 0; i < videoFragments.size(); i++) {
            videoFragments.valueAt(i).close();
        }
        anchors.clear();
        adapter.notifyDataSetChanged();
    }

    public void pauseVideos() {
        for (int i = 0; i < videoFragments.size(); i++) {
            videoFragments.valueAt(i).pausePlayback();
        }
    }

    public void resumeVideos() {
        for (int i = 0; i < videoFragments.size(); i++) {
            videoFragments.valueAt(i).resumePlayback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent event) {
        if (event == null) {
            return;
        }
        // Action 111 only logs. Actions 112, 113 and 114 add, update and remove a public anchor,
        // using event.result as position or user id. Action 120 jumps to user event.result without
        // animation. Action 116 adds a private anchor. Actions 133 and 118 go to every cached
        // fragment.
        switch (event.action) {
            case 111:
                Logger.info(tag, "公麦列表初始化 " + anchors.size());
                break;
            case 112:
                Logger.info(tag, "公麦主播上麦 " + event.result);
                addPubAnchor(event.result, (RoomAnchorInfo) event.objects[0]);
                break;
            case 113:
                updatePubAnchor(event.result, (RoomAnchorInfo) event.objects[0]);
                break;
            case 114:
                removePubAnchor(event.result);
                break;
            case 120:
                if (anchors.size() > 0) {
                    int position = 0;
                    // With no match the loop leaves position at anchors.size(). For example, 3
                    // anchors and no match give 3, which the check below skips.
                    for (position = 0; position < anchors.size(); position++) {
                        RoomAnchorInfo anchor = anchors.get(position);
                        if (anchor != null && anchor.useridx == event.result) {
                            break;
                        }
                    }
                    Logger.info(tag, "公麦音频打开 " + position);
                    if (position < anchors.size()) {
                        viewPager.setCurrentItem(position, false);
                    }
                }
                break;
            case 116:
                addPriAnchor((RoomAnchorInfo) event.objects[0]);
                break;
            case 133:
                for (int i = 0; i < videoFragments.size(); i++) {
                    videoFragments.valueAt(i).updateCgInfo(event.result, (CgInfo) event.objects[0]);
                }
                break;
            case 118:
                for (int i = 0; i < videoFragments.size(); i++) {
                    videoFragments.valueAt(i).updateCharm(event.result);
                }
                break;
        }
    }

    /**
     * Within range, the same user replaces the entry and its cached fragment gets the new info,
     * while a different user is inserted and shifts later pages. Past the end, the anchor is
     * appended before a shown private page: with 3 anchors whose last is private, it lands at
     * index 2 and the private one moves to 3.
     */
    void addPubAnchor(int pos, RoomAnchorInfo anchor) {
        Logger.info(tag, "addPubAnchor pos :" + pos);
        if (pos < 0 || anchor == null) {
            return;
        }
        if (pos < anchors.size()) {
            if (anchors.get(pos).useridx == anchor.useridx) {
                anchors.set(pos, anchor);
                VideoF fragment = videoFragments.get(anchor.useridx);
                if (fragment != null) {
                    fragment.setAnchorInfo(anchor);
                }
            } else {
                anchors.add(pos, anchor);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (privateAnchorShown && anchors.size() > 0) {
                anchors.add(anchors.size() - 1, anchor);
            } else {
                anchors.add(anchor);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike addPubAnchor, a different user at pos overwrites the old entry instead of being
     * inserted. Past the end it appends in the same way.
     */
    void updatePubAnchor(int pos, RoomAnchorInfo anchor) {
        Logger.info(tag, "updatePubAnchor pos :" + pos);
        if (pos < 0 || anchor == null) {
            return;
        }
        if (pos < anchors.size()) {
            if (anchors.get(pos).useridx != anchor.useridx) {
                // Dropping the old id makes containsItem report it as gone, so the adapter
                // discards that page's fragment and builds a new one.
                videoFragments.remove(anchors.get(pos).useridx);
            } else {
                VideoF fragment = videoFragments.get(anchor.useridx);
                if (fragment != null) {
                    fragment.setAnchorInfo(anchor);
                }
            }
            anchors.set(pos, anchor);
            adapter.notifyDataSetChanged();
        } else {
            if (privateAnchorShown && anchors.size() > 0) {
                anchors.add(anchors.size() - 1, anchor);
            } else {
                anchors.add(anchor);
            }
            adapter.notifyDataSetChanged();
        }
    }

    void removePubAnchor(int userId) {
        Logger.info(tag, "removePubAnchor userId :" + userId);
        // Only the first anchor with this user id is removed, together with its cached fragment.
        // If it was the private anchor, the private state and RoomConfig.addPrivateId are reset.
        for (int i = 0; i < anchors.size(); i++) {
            if (anchors.get(i).useridx == userId) {
                anchors.remove(i);
                videoFragments.delete(userId);
                adapter.notifyDataSetChanged();
                if (privateAnchorShown && RoomConfig.addPrivateId == userId) {
                    privateAnchorShown = false;
                    RoomConfig.addPrivateId = 0;
                }
                break;
            }
        }
    }

    // 私麦增加
    void addPriAnchor(RoomAnchorInfo anchor) {
        Logger.info(tag, "addPriAnchor addPriAnchor :" + (privateAnchorShown == true));
        // Re-adding the current private anchor just jumps to it. If the last page is private, it
        // is swapped for the new one and the old anchor's cached fragment is dropped, so the page
        // is rebuilt.
        if (privateAnchorShown) {
            if (RoomConfig.addPrivateId == anchor.useridx) {
                int last = anchors.size() - 1;
                // Scrolls to the last page with the pager's default smooth setting.
                viewPager.setCurrentItem(last);
                return;
            }
            // When a private anchor is marked shown but the last page is not private, control
            // falls through and another page is appended.
            if (anchors.size() > 0 && anchors.get(anchors.size() - 1).isPrivate) {
                // 私麦在最后一个位置
                RoomConfig.addPrivateId = anchor.useridx;
                videoFragments.delete(anchors.get(anchors.size() - 1).useridx);
                anchors.set(anchors.size() - 1, anchor);
                adapter.notifyDataSetChanged();
                return;
            }
        }
        // 添加私麦
        privateAnchorShown = true;
        // The new private anchor becomes the last page and is scrolled to with animation.
        RoomConfig.addPrivateId = anchor.useridx;
        anchors.add(anchor);
        adapter.notifyDataSetChanged();
        int last = anchors.size() - 1;
        viewPager.setCurrentItem(last, true);
    }

    /**
     * Item ids are useridx values, so pages follow their anchors when the list shifts.
     */
    private class VideoPagerAdapter extends FragmentStateAdapter {

        public VideoPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public boolean containsItem(long itemId) {
            // An id counts as present only while a fragment for it is cached, so deleting from
            // videoFragments makes the adapter drop that page's state.
            return videoFragments.get((int) itemId) != null;
        }

        @Override
        public Fragment createFragment(int position) {
            // Each new fragment is stored under its anchor's id and replaces any earlier one with
            // that id.
            RoomAnchorInfo anchor = anchors.get(position);
            VideoF fragment = new VideoF(anchor,
                    position);
            videoFragments.put(anchor.useridx, fragment);
            return fragment;
        }

        @Override
        public int getItemCount() {

            return anchors.size();
        }

        @Override
        public long getItemId(int position) {
            return anchors.get(position).useridx;
        }
    }
}
