/*
 * Activity base that, after BaseActivity's setup, calls initData, binds ButterKnife views, and
 * passes itself to EventBus.getDefault().register only when isRegistered returns false. onDestroy
 * unbinds and calls unregister under the opposite check. ButterKnife fields are still unbound while initData runs.
 */
package ui.base;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseEventBusActivity extends BaseActivity {
    private Unbinder unbinder;

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        unbinder = ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
