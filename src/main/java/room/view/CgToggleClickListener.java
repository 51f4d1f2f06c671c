/*
 * Swaps which of the view's two children is shown: a click on heartView hides it and shows
 * infoView, and any other click does the reverse.
 */
package room.view;

import android.view.View;

class CgToggleClickListener implements View.OnClickListener {
    final CgView view;

    CgToggleClickListener(CgView cgView) {
        view = cgView;
    }

    @Override
    public void onClick(View v) {
        if (v == view.heartView) {
            view.heartView.setVisibility(View.GONE);
            view.infoView.setVisibility(View.VISIBLE);
        } else {
            view.heartView.setVisibility(View.VISIBLE);
            view.infoView.setVisibility(View.GONE);
        }
    }
}
