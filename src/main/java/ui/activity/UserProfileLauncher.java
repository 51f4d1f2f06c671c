/*
 * Lists either the user's followed rooms or a uid's fans, depending on a boolean intent extra, and
 * relies on BaseListActivity for paging and empty states. fetchData requests the current page for
 * the chosen mode with a callback bound to this activity. handleAttentionList turns a JSON reply
 * into beans for onDataLoaded, and onNetworkError reports a failure. Item clicks go to listeners
 * that hold this activity. showDeleteDialog confirms an unfollow, and handleAttentionResult
 * updates the bean and its row and posts a RoomSocketEvent.
 */
package ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.renqiqu.live.R;

import entity.AttentionListBean;
import entity.BaseResponseBean;

import event.RoomSocketEvent;

import java.util.List;

import app.network.HttpHelper;
import app.net.ServerUrls;

import org.json.JSONObject;

import ui.adapter.AttentionItemAdapter;
import ui.adapter.FollowPageAdapter;

/**
 * 关注、粉丝
 */
public class UserProfileLauncher extends BaseListActivity<AttentionListBean.AttentionBean, BaseQuickAdapter> {

    /**
     * The uid whose fans are listed, or -1 when the intent lacks it. Follow mode does not use it.
     */
    private int uid;
    /**
     * true:关注, false:粉丝
     */
    private boolean attentionMode;

    /**
     * Shows a connection toast, then lets onLoadFailed show the empty view or roll back the page.
     */
    final void onNetworkError() {
        Toast.makeText(activity, getString(R.string.net_connection_failure), Toast.LENGTH_SHORT).show();
        onLoadFailed();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // This is reached from the base onCreate chain, so attentionMode must already be read from
        // the intent by then.
        if (attentionMode) {
            return new FollowPageAdapter();
        }
        return new AttentionItemAdapter(attentionMode);
    }

    @Override
    protected void fetchData() {
        if (attentionMode) {
            HttpHelper.requestWithCallback(ServerUrls.getMyRoomListUrl(page), new ActivityRequestCallback(this));
        } else {
            HttpHelper.requestWithCallback(ServerUrls.getFansListUrl(uid, page), new ActivityRequestCallback(this));
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (getIntent() != null) {
            // Missing extras fall back to uid -1 and follow mode.
            uid = getIntent().getIntExtra(EXTRA_UID, -1);
            attentionMode = getIntent().getBooleanExtra(EXTRA_TYPE, true);
        }
    }

    private static final String EXTRA_UID = "EXTRA_UID";
    private static final String EXTRA_TYPE = "EXTRA_TYPE";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (attentionMode) {
            setTitle(getString(R.string.string_mine_attention));
        } else {
            setTitle(getString(R.string.string_mine_fans));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list_title;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (attentionMode) {
            setEmptyState(R.mipmap.nofollow, getString(R.string.string_list_no_attention));
        } else {
            setEmptyState(R.mipmap.nofanc, getString(R.string.fan_no));
        }

        adapter.setOnItemClickListener(new AttentionItemClickListener(this));
        adapter.setOnItemChildClickListener(new AttentionItemClickListener2(this));
    }

    public static void start(Context context, int uid, boolean attentionMode) {
        Intent intent = new Intent(context, UserProfileLauncher.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_TYPE, attentionMode);
        context.startActivity(intent);
    }

    void showDeleteDialog(final int position, int uid) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.reminder)
                .setIcon(R.mipmap.launch)
                .setCancelable(false)
                .setMessage(R.string.delete_att)
                .setPositiveButton(getString(R.string.ok), new UnfollowConfirmListener(this, position, uid))
                .setNegativeButton(getString(R.string.dialog_cancel), new DismissDialogListener(this))
                .create()
                .show();
    }


    void handleAttentionList(JSONObject jsonObject) {
        BaseResponseBean responseBean = new Gson().fromJson(jsonObject.toString(), AttentionListBean.class);
        // Only code "1" counts as success. A null data list is treated as empty by onDataLoaded.
        if (responseBean.getCode().equals("1")) {
            AttentionListBean attentionListBean = (AttentionListBean) responseBean;
            List<AttentionListBean.AttentionBean> attentionBeanList = attentionListBean.getData();
            onDataLoaded(attentionBeanList);
        } else {
            Toast.makeText(this, R.string.string_get_attention_list_failed, Toast.LENGTH_SHORT).show();
            onLoadFailed();
        }
    }

    /**
     * @param position   item位置
     * @param uid        对方id
     * @param isUnfollow 是否取消关注
     * @param object     关注结果
     */
    void handleAttentionResult(int position, int uid, boolean isUnfollow, JSONObject object) {

        // position must index the adapter's current data. The bean is updated first so that any
        // later rebind shows the new state.
        AttentionListBean.AttentionBean data = (AttentionListBean.AttentionBean) adapter.getData().get(position);
        data.setAttention(!isUnfollow);
        updateItemState(position, !isUnfollow);

        org.greenrobot.eventbus.EventBus.getDefault().post(new RoomSocketEvent(300, uid, isUnfollow));
    }

    /**
     * 更新item状态
     */
    private void updateItemState(int position, boolean newState) {
        // A missing view holder means the row is not laid out. The bean already holds the new
        // state for its next bind.
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForAdapterPosition(position);
        if (viewHolder == null) {
            return;
        }
        // In follow mode the adapter rebinds the row. In fans mode the icon is swapped directly on
        // the holder.
        if (attentionMode) {
            FollowPageAdapter adapter1 = (FollowPageAdapter) getRecyclerView().getAdapter();
            adapter1.notifyItemChanged(position);
        } else {
            AttentionItemAdapter.ViewHolder holder = (AttentionItemAdapter.ViewHolder) viewHolder;
            if (newState) {
                holder.getAttentionIcon().setImageResource(R.mipmap.following_followed);
            } else {
                holder.getAttentionIcon().setImageResource(R.mipmap.following_added);
            }
        }
    }

}
