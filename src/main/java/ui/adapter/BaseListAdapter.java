package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter base: every row inflates one layout and the subclass's holder shows the item. The
 * list is kept by reference, so changes to the caller's list show after notifyDataSetChanged.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder2> {
    protected Context mContext;
    protected List<T> list;
    private final int layoutId;

    public BaseListAdapter(Context mContext, List<T> list, int layoutId) {
        this.mContext = mContext;
        this.list = list;
        this.layoutId = layoutId;
    }

    public abstract BaseViewHolder2 getHolder(View itemView, int viewType);

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return getHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false), viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        holder.setData(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Gives the view a linear layout (horizontal when asked) and this adapter.
     */
    public void setLinearLayoutManager(RecyclerView recyclerView, boolean horizontal) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this);
    }
}
