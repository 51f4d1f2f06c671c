/*
 * Shows the room's "more" menu, a 240 dp tall dialog whose four-column grid is filled from a
 * server list. initViews binds the views, sets up the grid and starts loadItems. The response is
 * parsed with Gson into RoomMoreItem entries and shown through RoomMoreAdapter. Tapping an entry
 * with id 12 opens FreeCoinDialog with the entry's url, and id 14 opens the share sheet. Both go
 * through the stored FragmentManager, and then this dialog closes.
 */
package room.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renqiqu.live.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.net.EmptyUtils;
import app.net.NetworkUtils;
import app.net.ServerUrls;
import app.network.HttpHelper;
import tools.glide.ImageLoader;
import ui.adapter.BaseListAdapter;
import ui.adapter.BaseViewHolder2;
import ui.base.BaseDialogFragment;
import ui.dialog.ShareDf;
import ui.util.ToastUtils;
import ui.view.SpaceItemDecoration;
import ui.view.CustomGridLayoutManager;
import ui.util.DisplayUtils;

/**
 * 直播间“更多”对话框
 */
public class RoomMoreDialog extends BaseDialogFragment {
    TextView vTitle;
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    List<RoomMoreItem> items = new ArrayList<>();
    RoomMoreAdapter adapter;
    private final int freeCoinType = 12;//免费领金币
    private final int shareType = 14;//分享
    androidx.fragment.app.FragmentManager fragmentManager;

    /**
     * The manager is kept to show the follow-up dialogs after this one dismisses itself.
     */
    public RoomMoreDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set;
    }

    //动态加载
    private void loadItems() {
        // Without a network the dialog closes at once and no request is made.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showResource(R.string.notNetworking);
            dismiss();
            return;
        }
        HttpHelper.getJsonOnMain(ServerUrls.getMoreConfigUrl())
                .subscribe(json -> {
                    // unbind in onDestroyView nulls mRecyclerView, so a response that arrives
                    // after the view is gone is dropped.
                    if (mRecyclerView == null) {
                        return;
                    }
                    if (EmptyUtils.isNotEmpty(json)) {
                        JSONArray data = json.optJSONArray("data");
                        // An empty or missing data array leaves the grid as it is, with no toast
                        // and no dismissal.
                        if (data != null && data.length() > 0) {
                            String list = data.toString();
                            List<RoomMoreItem> newList = new Gson().fromJson(list, new TypeToken<List<RoomMoreItem>>() {
                            }.getType());
                            if (newList != null && newList.size() > 0) {
                                // The shared list is refilled in place and wrapped in a new
                                // adapter, which replaces whatever the grid showed.
                                items.clear();
                                items.addAll(newList);
                                adapter = new RoomMoreAdapter(items);
                                mRecyclerView.setAdapter(adapter);
                            }
                        }
                    } else {
                        ToastUtils.showResource(R.string.load_fail);
                        dismiss();
                    }
                }, error -> {
                    if (mRecyclerView == null) {
                        return;
                    }
                    ToastUtils.showResource(R.string.load_fail);
                    dismiss();
                });
    }

    @Override
    protected void initViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        height = DisplayUtils.dipToPxSystem(240);
        vTitle.setText(R.string.more);
        // adapter is still null on first creation, so the grid starts empty until the response
        // arrives.
        mRecyclerView.setAdapter(adapter);
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration split = new SpaceItemDecoration(DisplayUtils.dipToPxSystem(5), 4);
        mRecyclerView.addItemDecoration(split);
        loadItems();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void onItemClick(RoomMoreItem item) {
        // Taps pass only when checkClickInterval() allows them. Ids of 0 or below, and ids other
        // than 12 and 14, do nothing and keep the dialog open.
        if (checkClickInterval() && item != null) {
            if (item.id > 0) {
                switch (item.id) {
                    case freeCoinType:
                        FreeCoinDialog dialog = new FreeCoinDialog(item.url);
                        dialog.showDialog(fragmentManager);
                        dismiss();
                        break;
                    case shareType:
                        //分享
                        ShareDf.Companion.newInstance().show(fragmentManager);
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //更多菜单实体对象
    class RoomMoreItem {
        int id; //更多功能标识 12免费领金币  14分享
        /**
         * Gson fills these fields by matching JSON keys to field names, so renaming a field stops
         * it from being read.
         */
        String imgaddress;
        String name;
        String url;
        int type;
    }

    //适配器
    class RoomMoreAdapter extends BaseListAdapter<RoomMoreItem> {

        public RoomMoreAdapter(List<RoomMoreItem> datas) {
            super(RoomMoreDialog.this.getContext(), datas, R.layout.item_room_set);
        }

        @Override
        public BaseViewHolder2 getHolder(View itemView, int type) {
            // Every view type gets the same holder.
            return new RoomMoreHolder(itemView);
        }

        class RoomMoreHolder extends BaseViewHolder2<RoomMoreItem> {

            ImageView vIcon;
            TextView vName;

            public RoomMoreHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void setData(RoomMoreItem data, int position) {
                this.data = data;
                this.position = position;
                // The icon is forced to a 45 dp square on every bind, whatever size the item
                // layout gives it.
                ViewGroup.LayoutParams layoutParams = vIcon.getLayoutParams();
                layoutParams.width = DisplayUtils.dipToPxSystem(45);
                layoutParams.height = layoutParams.width;
                vIcon.setLayoutParams(layoutParams);
                ImageLoader.loadRoomBackground(RoomMoreAdapter.this.mContext, data.imgaddress, vIcon);//图标
                vName.setText(data.name);//标题
                // The listener is replaced on each bind, so a recycled view reports the entry it
                // now shows.
                itemView.setOnClickListener(v -> onItemClick(data));//点击事件
            }
        }
    }

}
