/*
 * Contract for a wheel's data source: the item count, item views with an optional recycled
 * convertView, a view for empty slots, and registration of DataSetObservers for change notices.
 */
package ui.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelAdapter {
   int getItemsCount();

   View getItemView(int itemIndex, View convertView, ViewGroup parent);

   View getEmptyItemView(View convertView, ViewGroup parent);

   void registerDataSetObserver(DataSetObserver observer);

   void unregisterDataSetObserver(DataSetObserver observer);
}
