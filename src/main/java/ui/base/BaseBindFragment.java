/*
 * Fragment base that binds ButterKnife views against rootView and unbinds them in da, after
 * super.da.
 */
package ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseBindFragment extends BaseFragment {
    public Unbinder unbinder;

    @Override
    public abstract int getLayoutId();

    @Override
    public View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(getLayoutId(), paramViewGroup, false);
    }

    @Override
    public void da() {
        super.da();
        unbinder.unbind();
    }

    @Override
    public void a(View paramView, Bundle paramBundle) {
        super.a(paramView, paramBundle);
        // super.a must run first because BaseFragment stores rootView there; binding earlier would
        // use a null or stale rootView.
        unbinder = ButterKnife.bind(this,rootView);
    }
}
