/*
 * Debounced ButterKnife click listener that calls share() on the given RoomLayerFragment. The
 * stored binding is not read when the click runs.
 */
package room;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
    final RoomLayerFragment_ViewBinding binding;
    final RoomLayerFragment fragment;

    ShareClickListener(RoomLayerFragment_ViewBinding binding, RoomLayerFragment fragment) {
        super();
        this.binding = binding;
        this.fragment = fragment;
    }
    @Override
    public void doClick(View v) {
        this.fragment.share();
    }
}
