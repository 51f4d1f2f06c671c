/*
 * Supplies a tab navigator with one text title view per string in titles and one line indicator.
 * Each title view gets a PositionClickListener holding its index, which reports taps through
 * listener. Titles must be set before title views are requested, and the listener may be set at
 * any time.
 */
package ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.renqiqu.live.R;

import java.util.List;

import ui.callback.PageListener;
import ui.callback.ScrollListener;
import ui.util.DisplayUtils;
import ui.view.LinePagerIndicator;

public class TabTitleAdapter extends NavigatorAdapter {

    /**
     * Package-private so PositionClickListener can read it at click time; may be null.
     */
    OnItemClickListener2 listener;

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    private List<String> titles;

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null or empty titles list gives a count of 0 here.
        return app.net.EmptyUtils.isEmptyCollection(titles) ? 0 : titles.size();
    }

    @Override
    public ScrollListener getTitleView(Context context, int index) {
        ui.ColorTitleView simplePagerTitleView = new ui.ColorTitleView(context);
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        simplePagerTitleView.setNormalColor(R.color.text_hint_color);
        simplePagerTitleView.setSelectedColor(R.color.text_title_color);
        // index must be below getCount(); titles is read with no bounds check, so a null list or a
        // larger index throws.
        simplePagerTitleView.setText(titles.get(index));
        simplePagerTitleView.setOnClickListener(new PositionClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public PageListener getIndicator(Context context) {
        // A new indicator is built on each call; its sizes are given in dp and converted to pixels
        // for the given context.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        indicator.setLineHeight(DisplayUtils.dipToPxByDensity(context, 1.5f));
        indicator.setRoundRadius(DisplayUtils.dipToPxByDensity(context, 1f));
        indicator.setMode(2);
        indicator.setLineWidth(DisplayUtils.dipToPx(context, 20));
        indicator.setColors(ContextCompat.getColor(context, R.color.title_color_bak));
        return indicator;
    }

}
