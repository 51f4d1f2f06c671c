/*
 * Bottom dialog with a wheel offering the two sex options. onCreate fills the item list, builds
 * the adapter and scrolls the wheel to selectedSex. Both wheel listeners receive this dialog, and
 * updateItemStyles restyles the item views for a chosen text. Only the OK button reports
 * selectedSex to the registered listener, and taps on the inner container are ignored so they do
 * not close the dialog.
 */
package ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renqiqu.live.R;

import java.util.ArrayList;

import ui.adapter.AbstractWheelTextAdapter;

public class SexPickerDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private WheelView wheelView;
    private View container;
    private TextView cancelButton, okButton;
    private OnSexSelectedListener listener;

    private String[] sexes;
    private ArrayList<String> sexItems = new ArrayList<String>();
    /**
     * Current choice, sent on OK. The two wheel listener classes get this dialog and can reach
     * this field directly.
     */
    String selectedSex = "男";
    SexWheelAdapter adapter;
    /**
     * Sizes passed to the adapter. updateItemStyles applies its own fixed sizes of 30 and 24.
     */
    private int largeTextSize = 22;
    private int smallTextSize = 14;

    public interface OnSexSelectedListener {
        void onSelected(String sex);
    }

    public SexPickerDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    /**
     * Null or empty values are ignored. The wheel only moves to the value if this is called before
     * onCreate runs.
     */
    public void setSelectedSex(String sex) {
        if (sex != null && sex.length() > 0) {
            selectedSex = sex;
        }
    }

    @Override
    public void onClick(View v) {
        // OK notifies the listener and then dismisses. Cancel and any other view except the
        // container also reach dismiss.
        if (v == okButton) {
            if (listener != null) {
                listener.onSelected(selectedSex);
            }
        } else if (v != cancelButton) {
            if (v == container) {
                return;
            }
            dismiss();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheel_sex);

        wheelView = findViewById(R.id.wv_sex);

        container = findViewById(R.id.ly_myinfo_sex_child);
        cancelButton = findViewById(R.id.btn_cancel);
        okButton = findViewById(R.id.btn_ok);

        container.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Must run before indexOfSex, because with an empty list every lookup falls back to the
        // first entry and resets selectedSex.
        initSexItems();

        adapter = new SexWheelAdapter(context, sexItems, indexOfSex(selectedSex), largeTextSize, smallTextSize);
        wheelView.setVisibleItems(5);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(indexOfSex(selectedSex));

        // Both listeners take this dialog, which links wheel movement back to its fields and
        // methods.
        wheelView.addChangingListener(new SexWheelScrollListener(this));
        wheelView.addScrollingListener(new SexWheelStateListener(this));

    }


    public void initSexItems() {
        sexes = new String[2];
        sexes[0] = "男";
        sexes[1] = "女";
        // Items are appended without clearing the list, so each call adds two more entries.
        for (String sex : sexes) {
            sexItems.add(sex);
        }
    }

    public int indexOfSex(String sex) {
        int index = 0;
        int size = sexItems.size();
        for (int ii = 0; ii < size; ii++) {
            if (sex.equals(sexItems.get(ii))) {
                return index;
            }
            index++;
        }
        // An unknown value, including any text not exactly matching an entry, resets the selection
        // to the first option and returns index 0.
        selectedSex = "男";
        return 0;
    }

    public void setOnSexSelectedListener(OnSexSelectedListener listener) {
        this.listener = listener;
    }

    public void updateItemStyles(String selectedItem, SexWheelAdapter adapter) {
        ArrayList<View> items = adapter.getItemViews();
        int size = items.size();
        for (int ii = 0; ii < size; ii++) {
            TextView tv = (TextView) items.get(ii);
            String value = tv.getText().toString();
            // Matching is by displayed text. The chosen item gets 30sp black text, and all others
            // get 24sp grey.
            if (selectedItem.equals(value)) {
                tv.setTextSize(30);
                tv.setTextColor(Color.parseColor("#000000"));
            } else {
                tv.setTextSize(24);
                tv.setTextColor(Color.parseColor("#635f5b"));
            }
        }
    }

    /**
     * Adapter over the dialog's item list. Each entry is shown in the tempValue text view of
     * item_birth_year.
     */
    class SexWheelAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> items;

        protected SexWheelAdapter(Context context, ArrayList<String> items, int currentItem, int largeTextSize, int smallTextSize) {
            super(context, R.layout.item_birth_year, 0, currentItem, largeTextSize, smallTextSize);
            this.items = items;
            setItemTextResource(R.id.tempValue);

        }

        @Override
        public View getItemView(int index, View convertView, ViewGroup parent) {
            return super.getItemView(index, convertView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating with an empty string turns a null element into the text "null".
            return "" + items.get(index);
        }
    }
}
