/*
 * Abstract RecyclerView holder that binds the subclass's annotated views to itemView as it is
 * built and exposes data, position and a view type; subclasses fill each row in setData.
 */
package ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * ListViewHolder基类
 */
public abstract class BaseViewHolder2<T> extends RecyclerView.ViewHolder {
    public T data;
    public int position;
    public int type;

    public BaseViewHolder2(View itemView) {
        super(itemView);
        // Binding runs inside the super constructor, so the bound views are already set when the
        // subclass constructor body runs.
        ButterKnife.bind(this, itemView);
    }

    public BaseViewHolder2(View itemView, int type) {
        this(itemView);
        this.type = type;
    }

    /**
     * 设置数据
     *
     * @param data     具体数据
     * @param position 位置
     */
    public abstract void setData(T data, int position);
}
