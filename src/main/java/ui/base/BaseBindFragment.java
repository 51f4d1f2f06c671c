/*
 * Fragment base that binds ButterKnife views against rootView and unbinds them in onDestroyView,
 * after super.onDestroyView.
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
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(getLayoutId(), paramViewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        // super.onViewCreated must run first because BaseFragment stores rootView there; binding earlier would
        // use a null or stale rootView.
        unbinder = ButterKnife.bind(this,rootView);
    }
}
