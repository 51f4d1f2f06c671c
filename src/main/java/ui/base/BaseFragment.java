/*
 * Base fragment that keeps the Context given to a(Context), inflates getLayoutId without attaching
 * it to the parent, and stores O() as rootView in a(View, Bundle). b(Bundle) later passes rootView
 * to initViews, so initViews receives whatever rootView holds when b runs; that is null unless
 * a(View, Bundle) has already run.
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
    public void a(Context paramContext) {
        super.a(paramContext);
        context = paramContext;
    }

    @Override
    public void b(Bundle paramBundle) {
        super.b(paramBundle);
        initViews(rootView);
    }

    @Override
    public View a(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(getLayoutId(), paramViewGroup, false);
    }

    @Override
    public void a(View paramView, Bundle paramBundle) {
        super.a(paramView, paramBundle);
        rootView = O();
    }

    protected abstract void initViews(View paramView);

    protected abstract int getLayoutId();

}
