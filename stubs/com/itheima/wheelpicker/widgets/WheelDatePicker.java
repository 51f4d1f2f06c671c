// Stand-in for the itheima wheel picker (not served by the registry): a year/month/day wheel built from three NumberPickers.
package com.itheima.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.util.Calendar;
import java.util.Date;

public class WheelDatePicker extends LinearLayout {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        year = addWheel(1900, 2100);
        month = addWheel(1, 12);
        day = addWheel(1, 31);
        Calendar now = Calendar.getInstance();
        year.setValue(now.get(Calendar.YEAR));
        month.setValue(now.get(Calendar.MONTH) + 1);
        day.setValue(now.get(Calendar.DAY_OF_MONTH));
        updateDays();
    }

    private NumberPicker addWheel(int min, int max) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // NumberPicker calls this for every value the wheel passes while it scrolls, so the
        // listener can be told several dates in one fling, unlike the library wheel, which reports
        // only once it comes to rest.
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> changed());
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** NumberPicker always draws its selection lines. */
    public void setIndicator(boolean hasIndicator) {
    }

    /** NumberPicker always shows three rows. */
    public void setVisibleItemCount(int count) {
    }

    public void setYearStart(int start) {
        year.setMinValue(start);
    }

    public void setYearEnd(int end) {
        year.setMaxValue(end);
    }

    /** Month is 1-12. */
    public void setYearAndMonth(int year, int month) {
        this.year.setValue(year);
        this.month.setValue(month);
        changed();
    }

    public void setSelectedYear(int year) {
        this.year.setValue(year);
        changed();
    }

    /** Month is 1-12. */
    public void setSelectedMonth(int month) {
        this.month.setValue(month);
        changed();
    }

    public void setSelectedDay(int day) {
        this.day.setValue(day);
        changed();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** Keeps the day within the chosen month and reports the date to the listener. */
    private void changed() {
        updateDays();
        if (listener != null) listener.onDateSelected(this, getDate());
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        return c.getTime();
    }
}
