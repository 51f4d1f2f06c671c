package app.ui;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.List;

import ui.callback.Bounds;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LinePointUtils {

	/**
	 * Returns the {@link Bounds} at {@code position} from the given list. If {@code position}
	 * is out of range of the list, this method extrapolates the first or last entry of
	 * {@code pointList} by its width.
	 *
	 * @param pointList List of Bounds
	 * @param position if outside of list's range, will extrapolate the first or last value
	 * @return the extrapolated Bounds at {@code position}
	 */
	public static Bounds getOrExtrapolate (final List<Bounds> pointList, final int position){
		if ((position<0) || (position>(pointList.size()-1))) {
			final Bounds point = new Bounds();
			int pos;
			Bounds ref;
			if (position < 0) {
				pos = position;
				ref = pointList.get(0);
			} else {
				pos = position - pointList.size() + 1;
				ref = pointList.get(pointList.size() - 1);
			}
			point.left = ref.left + (pos * ref.getWidth());
			point.top = ref.top;
			point.right = ref.right + (pos * ref.getWidth());
			point.bottom = ref.bottom;

			point.marginLeft = ref.marginLeft + (pos * ref.getWidth());
			point.marginRight = ref.marginRight + (pos * ref.getWidth());
			point.marginTop = ref.marginTop;
			point.marginBottom= ref.marginBottom;
			return point;
		}
		return pointList.get(position);
	}
}
