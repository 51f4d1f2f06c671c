/*
 * Dialog fragment base that binds ButterKnife views in initViews and unbinds them in
 * onDestroyView; onDestroyView expects initViews to have run, because unbinder is set only there.
 */
package ui.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseBindDialogFragment extends  BaseDialogFragment {

    Unbinder unbinder;

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this,view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
