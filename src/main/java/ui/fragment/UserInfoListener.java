/*
 * Passes MyInfo update results to MineFragment: on success it refreshes the fragment's view, and
 * on failure it runs the interface's default onfail.
 */
package ui.fragment;

import store.MyInfo;

public final class UserInfoListener implements MyInfo.MyInfoUpdate {
    private final MineFragment fragment;

    public UserInfoListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onfail() {
        MyInfo.MyInfoUpdate.super.onfail();
    }

    @Override
    public final void success() {
        fragment.refreshView();
    }
}
