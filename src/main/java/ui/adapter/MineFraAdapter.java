/*
 * Binds menu rows of the mine screen: convert sets the icon, the title and a side text for each
 * MineFraAdapterBean. Row taps use the library's item click listener, set through
 * setOnMineItemClickListener. The title listener is a public field that click handlers read to
 * report a row's title and position.
 */
package ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renqiqu.live.R;

import entity.MineFraAdapterBean;

import store.MyInfo;

/**
 * Menu rows of the mine screen: icon, title and, for the balance row (mineType 1), the balance.
 */
public class MineFraAdapter extends BaseQuickAdapter<MineFraAdapterBean, BaseViewHolder> {
    public interface OnTitleClickListener {
        void onTitleClick(String title, int position);
    }

    /**
     * Public so item click handlers outside the adapter can read it; null when none is set.
     */
    public OnTitleClickListener titleClickListener;

    public MineFraAdapter() {
        super(R.layout.item_mine_fra);
    }

    public void setOnMineItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        titleClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MineFraAdapterBean item) {
        // For mineType 1, the side text is the crystal count read from MyInfo at bind time, so it
        // refreshes only when the row is rebound; other rows show getExtrStr.
        holder.setImageResource(R.id.iv_mine_item, item.getImg())
                .setText(R.id.tv_mine_item_title, item.getTitle())
                .setText(R.id.tv_mine_item_extra, item.mineType == 1 ? String.valueOf(MyInfo.get().getCrystal()) : item.getExtrStr());
    }
}
