/*
 * Bind fragment base with a public changed flag and one optional listener. notifyListener reports
 * the flag's current value and does nothing when no listener is set.
 */
package ui.base;

public abstract class CallbackBindFragment extends BaseBindFragment {

    public boolean changed = false;

    protected OnStateChangeListener listener;

    public interface OnStateChangeListener {
        void onStateChanged(boolean changed);
    }

    public void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void notifyListener() {
        if (listener != null) listener.onStateChanged(changed);
    }

    public abstract void loadData();

}
