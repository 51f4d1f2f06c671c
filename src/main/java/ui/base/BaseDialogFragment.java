/*
 * Base dialog fragment that inflates getLayoutId into its dialog, hands the view to initViews, and
 * on onStart() places the dialog window using the gravity, width and height fields. Those fields
 * default to the bottom edge, full width and wrapped height, so subclasses change them before onStart
 * runs to get another placement. showDialog works under the simple class name as tag and does
 * nothing while a dialog is showing.
 */
package ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renqiqu.live.R;

public abstract class BaseDialogFragment extends DialogFragment {

    public String tag = getClass().getSimpleName();
    protected int gravity = Gravity.BOTTOM;
    protected int width = WindowManager.LayoutParams.MATCH_PARENT;
    protected int height = WindowManager.LayoutParams.WRAP_CONTENT;
    // When true, the window's dim amount is set to 0
    protected boolean dimBackground = true;


    protected abstract void initViews(View view);

    public abstract int getLayoutId();

    protected long lastClickTime = 0;
    // Returns true at most once per 500 ms
    protected boolean checkClickInterval() {
        long interval = System.currentTimeMillis() - lastClickTime;
        if (interval > 500) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    private Dialog dialog;


    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // getDialog() must already return a dialog at this point. Outside touches cancel it, and the
        // layout is inflated with no parent.
        getDialog().setCanceledOnTouchOutside(true);
        return layoutInflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowParams(gravity, width, height);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // STYLE_NORMAL and R.style.Dialog_Tip are passed to setStyle before super.onCreateDialog builds the dialog,
        // and the result is kept in the dialog field.
        setStyle(STYLE_NORMAL, R.style.Dialog_Tip);
        this.dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


    // Shows the existing fragment with this tag, or adds this one
    public void showDialog(FragmentManager fragmentManager) {
        // The tag is the simple class name, so a second instance of the same class finds the first
        // one in the manager instead of being added itself.
        if (fragmentManager != null && !isDialogShowing()) {
            String tag = getClass().getSimpleName();
            Fragment bindingDialogFragment = fragmentManager.findFragmentByTag(tag);
            if (bindingDialogFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.show(bindingDialogFragment);
                transaction.commit();
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(this, tag);
                transaction.commit();
            }
        }
    }


    public void applyWindowParams(int gravity, int width, int height) {
        Dialog dialog = getDialog();
        // Returns early when getDialog() gives null, leaving the window untouched.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = width;
        windowParams.height = height;
        if (dimBackground)
            windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
    }
}
