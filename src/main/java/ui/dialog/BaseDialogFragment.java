/*
 * DialogFragment base that places and sizes its window from fields, optionally overridden by
 * arguments, and reports each dismiss or cancel to DialogTracker. onCreate reads the arguments,
 * onCreateDialog builds a titleless dialog with the app theme and a transparent background,
 * onCreateView inflates the subclass layout, and onStart applies gravity, width and height.
 * Subclasses supply getLayoutId and initViews and may override getAnimStyle or onReadArguments.
 * show adds the fragment under its class name and does nothing if a fragment with that tag is
 * already present.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renqiqu.live.R;

import app.net.DialogTracker;

/**
 * 应用主题DialogFragment
 *
 */

public abstract class BaseDialogFragment extends DialogFragment {
    protected final String tag = getClass().getSimpleName();
    protected Context context;

    /**
     * Default window values: wrap-content height, full width, bottom gravity; changes made before
     * onStart are applied there.
     */
    protected int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    protected int dialogGravity = Gravity.BOTTOM;

    private Dialog dialog;

    protected void readArguments() {
        if (getArguments() != null) {
            // The width key is spelled dfWith, so callers must use that spelling; a missing key
            // keeps the current field value.
            dialogHeight = getArguments().getInt("dfHeight", dialogHeight);
            dialogWidth = getArguments().getInt("dfWith", dialogWidth);
            dialogGravity = getArguments().getInt("dfGravity", dialogGravity);
            // Runs after the three window keys are read, so subclasses can read extra keys or
            // replace those fields.
            onReadArguments(getArguments());

        }
    }

    public void onReadArguments(Bundle arguments) {

    }

    public boolean isDialogShowing() {
        // getDialog() is null until the dialog has been created, and that counts as not showing.
        Dialog dialog = this.getDialog();
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for subclasses; no override here clears it on detach.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read at creation, before onStart applies the window size.
        readArguments();

    }

    @Override
    public void onStart() {
        super.onStart();

        setWindowSize(dialogGravity, dialogWidth, dialogHeight);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super.onCreateDialog so the dialog is built with this
        // theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Full_Gray);
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent window background, so only the inflated layout's own background shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        this.dialog = dialog;
        return dialog;
    }

    @Override
    public void dismiss() {
        // DialogTracker is told first, then the normal dismissal runs.
        DialogTracker.onDismiss(this);
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        DialogTracker.onDismiss(this);
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back press and outside touch cancel the dialog without going through dismiss().
        DialogTracker.onDismiss(this);
        super.onCancel(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every subclass starts with outside-touch cancel; ProtocolDF turns it off later in onStart.
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);


    }

    /**
     * Does nothing when manager is null or this dialog is already showing; commit() throws if the
     * host has already saved its state.
     */
    public void show(FragmentManager manager) {
        if (manager != null && !isDialogShowing()) {
            String tag = this.getClass().getSimpleName();

            // The tag is the class simple name, so a second instance of the same class is not
            // added while the first is present.
            if (manager.findFragmentByTag(tag) != null) {
                return;
            }
            FragmentTransaction fTransaction = manager.beginTransaction();
            fTransaction.add(this, tag);
            fTransaction.commit();
        }
    }

    public abstract int getLayoutId();

    protected abstract void initViews(View view);

    public void setWindowSize(int gravity, int width, int height) {
        // Passes dimAmount 0, so the area behind the window is not dimmed.
        setWindowParams(gravity, width, height, 0);
    }

    public void setWindowParams(int gravity, int width, int height, float dimAmount) {

        Dialog dialog = this.getDialog();
        // Does nothing before the dialog is created; onStart calls it again with the current
        // fields.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();

        //设置对齐方式
        window.setGravity(gravity);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.dimAmount = dimAmount;
        // The changed attributes are written back with setAttributes so the window applies them.
        window.setAttributes(layoutParams);
        //设置动画效果
        window.setWindowAnimations(getAnimStyle());
    }

    /**
     * Window animation applied by setWindowParams; subclasses override this to change it.
     */
    protected int getAnimStyle() {
        return R.style.df_anim_style;
    }

}
