/*
 * Base fragment that keeps the Context given to onAttach, inflates getLayoutId without attaching
 * it to the parent, and stores getView() as rootView in onViewCreated. onActivityCreated later
 * passes rootView to initViews, so initViews receives whatever rootView holds when it runs; that is
 * null unless onViewCreated has already run.
 */
package ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public Context context;
    public final String tag = getClass().getSimpleName();

    protected View rootView;

    @Override
    public void onAttach(Context paramContext) {
        super.onAttach(paramContext);
        context = paramContext;
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        initViews(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(getLayoutId(), paramViewGroup, false);
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        rootView = getView();
    }

    protected abstract void initViews(View paramView);

    protected abstract int getLayoutId();

}
