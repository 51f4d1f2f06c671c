/*
 * Paged list showing either the attention list or the fans of targetUserId, chosen once by
 * isAttentionList. fetchData requests the page at pageIndex with a callback that returns into
 * handleAttentionList. That method parses the JSON with Gson and either hands the rows to
 * onDataLoaded or shows a toast and reports a load error. Row and button taps are wired in
 * setupRefreshListener, and removal runs through showDeleteDialog and then handleDeleteResult.
 */
package ui.view;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renqiqu.live.R;

import entity.AttentionListBean;
import entity.IntResponseBean;

import java.util.List;

import app.net.EmptyUtils;
import app.net.ServerUrls;
import app.network.HttpHelper;

import org.json.JSONObject;

import ui.base.BaseActivity;
import ui.adapter.AttentionItemAdapter;
import ui.util.ToastUtils;

public class AttentionListView extends BaseListView<AttentionListBean.AttentionBean, AttentionItemAdapter.ViewHolder> {
    private boolean isAttentionList;
    private int targetUserId;

    public AttentionListView(BaseActivity baseActivity, int targetUserId, boolean isAttentionList) {
        super(baseActivity, LayoutInflater.from(baseActivity));
        this.isAttentionList = isAttentionList;
        this.targetUserId = targetUserId;
        // The empty view with a loading label shows until the first page arrives.
        showEmptyView();
        setEmptyButton("加载中...", "", null);
    }
   final void showNetworkError() {
        // Toast duration 0 is LENGTH_SHORT; onLoadError then reports the failure to the base list.
        Toast.makeText(this.context, this.context.getString(R.string.net_connection_failure), 0).show();
        onLoadError();
    }

    /**
     * Pull-to-refresh works only while the given app bar offset is 0.
     */
    public void refresh(int offset) {
        setHeaderOffset(offset);
    }

    @Override
    protected void setupRefreshListener() {
        super.setupRefreshListener();
        this.adapter.setOnItemClickListener(new AttentionClickListener(this));
        this.adapter.addChildClickViewIds(R.id.iv_attentionOrFans);
        this.adapter.setOnItemChildClickListener(new AttentionChildClickListener(this));
    }

    @Override
    public void fetchData() {
        if (this.isAttentionList) {
            // The attention list URL takes only the page index and no user id; the fans list also
            // needs targetUserId.
            HttpHelper.requestWithCallback(ServerUrls.getMyRoomListUrl(this.pageIndex), new AttentionListCallback(this));
        } else {
            HttpHelper.requestWithCallback(ServerUrls.getFansListUrl(this.targetUserId, this.pageIndex), new FansListCallback(this));
        }

    }




    void handleDeleteResult(int i, boolean z, JSONObject jsonObject) {
        IntResponseBean intResponseBean = (IntResponseBean) new Gson().fromJson(jsonObject.toString(), IntResponseBean.class);
        // Only a code other than "1" gives feedback, the server message as a toast; a success
        // changes nothing in the list here.
        if (!"1".equals(intResponseBean.getCode())) {
            ToastUtils.show(intResponseBean.getMsg());
        }
    }

    @Override
    public AttentionItemAdapter createAdapter() {
        return new AttentionItemAdapter(false);
    }

    void handleAttentionList(JSONObject jsonObject) {
        AttentionListBean attentionListBean = (AttentionListBean) new Gson().fromJson(jsonObject.toString(), AttentionListBean.class);
        // Code "1" is the success marker, the same one handleDeleteResult checks.
        if (attentionListBean.getCode().equals("1")) {
            onDataLoaded(attentionListBean.getData());
        } else {
            Toast.makeText(this.context, R.string.string_get_attention_list_failed, 0).show();
            onLoadError();
        }

    }

    @Override
    protected void onDataLoaded(List<AttentionListBean.AttentionBean> list) {
        super.onDataLoaded(list);
        // Checked after super has taken the page, so the empty image and text appear only when the
        // first page leaves the adapter empty; later empty pages keep the current rows.
        if (this.pageIndex == 1 && EmptyUtils.isEmptyCollection(this.adapter.getData())) {
            if (this.isAttentionList) {
                setEmptyContent(R.mipmap.nofollow, this.context.getString(R.string.string_list_no_attention));
            } else {
                setEmptyContent(R.mipmap.nofanc, this.context.getString(R.string.fan_no));
            }
        }
    }

    void showDeleteDialog(int userId, int position) {
        // Not cancelable, so the user must pick OK, which sends the delete for the user at that row,
        // or Cancel, which only dismisses.
        new AlertDialog.Builder(this.context).setTitle(R.string.reminder).setIcon(R.mipmap.logo).setCancelable(false).setMessage(R.string.delete_att).setPositiveButton(this.context.getString(R.string.ok), new DeleteAttentionClickListener(this, userId, position)).setNegativeButton(this.context.getString(R.string.dialog_cancel), new DismissClickListener(this)).create().show();
    }
}
