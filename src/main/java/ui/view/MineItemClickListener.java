package ui.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import entity.MineFraAdapterBean;

import ui.adapter.MineFraAdapter;

/**
 * A tap on a menu row of the mine screen reports that row's title to the adapter's title listener.
 */
class MineItemClickListener implements OnItemClickListener {
    final MineBodyView bodyView;

    MineItemClickListener(MineBodyView bodyView) {
        this.bodyView = bodyView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MineFraAdapter mineAdapter = (MineFraAdapter) adapter;
        MineFraAdapterBean item = mineAdapter.getData().get(position);
        if (mineAdapter.titleClickListener != null) mineAdapter.titleClickListener.onTitleClick(item.getTitle(), position);
    }
}
