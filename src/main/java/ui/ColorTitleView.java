/*
 * Tab title text view that blends its text color between two resolved colors as a ScrollListener
 * reports its page being left or entered. setNormalColor and setSelectedColor turn resource ids
 * into ARGB values; until they are called both colors are 0.
 */
package ui;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import ui.callback.ScrollListener;

/**
 * Tab title whose text color moves between the normal and the selected color (both color
 * resources) as its page is left or entered.
 */
public class ColorTitleView extends AppCompatTextView implements ScrollListener {
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int normalColor;
    private int selectedColor;

    public ColorTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int colorRes) {
        normalColor = ContextCompat.getColor(getContext(), colorRes);
        // Applies the normal color at once so the title starts unselected.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int colorRes) {
        selectedColor = ContextCompat.getColor(getContext(), colorRes);
    }

    @Override
    public void onScrollBegin(int index, int total) {
        setTextColor(selectedColor);
    }

    @Override
    public void onScrollUpdate(int index, int total, float leavePercent, boolean leftToRight) {
        // leavePercent 0 gives the selected color and 1 the normal color; 0.5 gives the halfway
        // value of each ARGB channel.
        setTextColor((Integer) evaluator.evaluate(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onScrollEnd(int index, int total) {
        setTextColor(normalColor);
    }

    @Override
    public void onScrollSettle(int index, int total, float enterPercent, boolean leftToRight) {
        // Mirror of onScrollUpdate: enterPercent 0 gives the normal color and 1 the selected
        // color.
        setTextColor((Integer) evaluator.evaluate(enterPercent, normalColor, selectedColor));
    }
}
