/*
 * Makes each player fragment release its player through close() whenever its view is destroyed.
 */
package room.player;

import ui.base.BaseFragment;

public abstract class PlayerBaseFragment extends BaseFragment {
    public abstract void close();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.close();
    }
}
