/*
 * Centered single-line tab title that truncates in the middle and takes its colors from two color
 * resource ids. The normal color is applied as soon as it is set; the selected color is applied
 * only when the range callback reports a selection. All four content-rect bounds return zero.
 */
package ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import ui.callback.ExtendedContentRectProvider;

public class SimpleTitleView extends AppCompatTextView implements ExtendedContentRectProvider {
    /**
     * 未选中
     */
    private int normalColor;
    /**
     * 选中
     */
    private int selectedColor;

    public SimpleTitleView(Context context) {
        this(context, null);
    }

    public SimpleTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    @Override
    public void onRangeSelected(int index, int total, int leavePercent) {
        // selectedColor holds a resource id that is resolved only here, so setSelectedColor must
        // be called before a selection arrives.
        setTextColor(ContextCompat.getColor(getContext(), selectedColor));
        setSelected(true);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(ContextCompat.getColor(getContext(), normalColor));
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public int getContentLeft() {
        return 0;
    }

    @Override
    public int getContentRight() {
        return 0;
    }

    @Override
    public int getContentTop() {
        return 0;
    }

    @Override
    public int getContentBottom() {
        return 0;
    }
}
