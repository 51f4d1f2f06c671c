/*
 * Refreshes the account-security screen's user info when a MyInfo update succeeds; on failure it
 * only runs the interface's default onfail behaviour.
 */
package ui.activity;

import store.MyInfo;

public final class AccountSecureUpdateListener implements MyInfo.MyInfoUpdate {
    private final AccountSecureActivity activity;
    public AccountSecureUpdateListener(AccountSecureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onfail() {
        MyInfo.MyInfoUpdate.super.onfail();
    }
    @Override
    public final void success() {
        activity.refreshUserInfo();
    }
}
