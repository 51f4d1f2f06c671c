/*
 * Debounced click handler that calls showAnchorInfoDF on its VideoF, passing along the view that
 * was clicked; its body matches ShowAnchorInfoTwoClickListener.
 */
package room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowAnchorInfoOneClickListener extends DebouncingOnClickListener {
  final VideoF_ViewBinding binding;

  final VideoF fragment;

  ShowAnchorInfoOneClickListener(VideoF_ViewBinding paramVideoF_ViewBinding, VideoF paramVideoF) {
    this.binding = paramVideoF_ViewBinding;
    this.fragment = paramVideoF;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.showAnchorInfoDF(paramView);
  }
}
