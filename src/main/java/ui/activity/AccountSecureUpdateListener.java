package ui.activity;

import store.MyInfo;
import store.MyInfoFailHandler;

public final class AccountSecureUpdateListener implements MyInfo.MyInfoUpdate {
    private final AccountSecureActivity activity;
    public AccountSecureUpdateListener(AccountSecureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onfail() {
        MyInfoFailHandler.handle(this);
    }
    @Override
    public final void success() {
        activity.refreshUserInfo();
    }
}
