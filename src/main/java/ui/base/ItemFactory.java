/*
 * Abstract factory that declares how many view types a list has, builds a presenter from a
 * Context, and builds a holder for a given view type and parent.
 */
package ui.base;

import android.content.Context;
import android.view.ViewGroup;

import ui.callback.ExtendedRangeListener;
import ui.callback.ItemsListener;

public abstract class ItemFactory {

	public abstract int getViewTypeCount();

	public abstract ItemsListener createPresenter(Context cxt);

	public abstract ExtendedRangeListener createViewHolder(Context cxt, int viewType, ViewGroup parent);
}
