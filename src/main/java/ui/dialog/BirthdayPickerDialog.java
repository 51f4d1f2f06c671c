/*
 * Alert dialog with a wheel date picker for choosing a birthday in the years 1960 to 2018. It
 * works on its own copy of the given Calendar, or on a default date when none is given, and
 * updates that copy as the wheel changes. OK passes the copy to the listener and dismisses; Cancel
 * only cancels. setCancelable(false) stops back press from closing it.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.itheima.wheelpicker.widgets.WheelDatePicker;
import com.renqiqu.live.R;

import java.util.Calendar;

import ui.util.ToastUtils;

public class BirthdayPickerDialog extends AlertDialog {
    private Context context;
    private Calendar calendar;
    private WheelDatePicker datePicker;
    private TextView okButton, cancelButton;
    private OnDateSelectListener listener;

    public BirthdayPickerDialog(Context context, Calendar calendar) {
        super(context);
        this.context = context;
        // null means a default date is filled in during onCreate.
        this.calendar = calendar != null ? (Calendar) calendar.clone() : null;
    }

    public void setListener(BirthdayPickerDialog.OnDateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_birthday);
        okButton = findViewById(R.id.btn_ok);
        cancelButton = findViewById(R.id.btn_cancel);
        datePicker = findViewById(R.id.wdp_day);

        this.setCancelable(false);

        datePicker.setIndicator(true);
        datePicker.setVisibleItemCount(5);
        //最小日期
        datePicker.setYearStart(1960);
        //最大日期
        datePicker.setYearEnd(2018);
        // Shows January 1980 before the selection is set.
        datePicker.setYearAndMonth(1980, 1);

        Calendar calendar = Calendar.getInstance();
        if (this.calendar == null) {
            // Calendar months start at 0, so month 1 is February and the picker then selects 1
            // February 1985 through MONTH + 1 = 2; the time fields keep their current values.
            calendar.set(1985, 1, 1);
            this.calendar = calendar;
        }
        datePicker.setSelectedYear(this.calendar.get(Calendar.YEAR));
        // Adds 1 because Calendar months are 0-based while the picker's are 1-based, so MONTH 0
        // becomes 1.
        datePicker.setSelectedMonth(this.calendar.get(Calendar.MONTH) + 1);
        datePicker.setSelectedDay(this.calendar.get(Calendar.DAY_OF_MONTH));


        datePicker.setOnDateSelectedListener((picker, date) -> {
            // Changes the dialog's own copy of the Calendar; the caller's Calendar is left untouched.
            BirthdayPickerDialog.this.calendar.setTime(date);
        });

        cancelButton.setOnClickListener(view -> {
            cancel();
        });
        okButton.setOnClickListener(view -> {
            if (BirthdayPickerDialog.this.calendar == null) {
                ToastUtils.show("请选择日期");
                return;
            }
            if (listener != null) {
                // The listener receives the dialog's own Calendar instance, not a new copy.
                listener.onDateSelected(BirthdayPickerDialog.this.calendar);
            }
            dismiss();
        });
    }

    public interface OnDateSelectListener {
        void onDateSelected(Calendar calendar);
    }
}
