/*
 * ListView adapter showing one row per reason string with a radio button; the one checked row is
 * the one whose position equals selectedId, and rows are recycled through a holder kept in the
 * view tag.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renqiqu.live.R;

import java.util.List;

public class ReasonAdapter extends BaseAdapter {
    private List<String> reasons;

    /**
     * Position of the checked row; -1 matches no position, so no row is checked until
     * setSelectedId is called.
     */
    private long selectedId = -1;

    public ReasonAdapter(List<String> reasons) {
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, which is the value selectedId is compared with.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row is reused only if it carries a holder tag; otherwise a new row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_reason, null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.reasonText.setText(reasons.get(position));
        // Both branches set the state, because a recycled row may still show the check from its
        // earlier position.
        if (selectedId == position) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }
        return convertView;
    }

    private ViewHolder createViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.reasonText = convertView.findViewById(R.id.reason);
        holder.radioButton = convertView.findViewById(R.id.reason_select);
        return holder;
    }

    /**
     * Only stores the value; rows already on screen change when getView runs again, such as after
     * notifyDataSetChanged.
     */
    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    static class ViewHolder {
        private TextView reasonText;
        private RadioButton radioButton;
    }
}
