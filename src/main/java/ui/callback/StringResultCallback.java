/*
 * String result callback that also carries a fixed value set at construction and an
 * onIndexSelected hook that does nothing unless overridden.
 */
package ui.callback;

public abstract class StringResultCallback implements ResultCallback<String> {

    private String value;

    public StringResultCallback(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void onIndexSelected(int index) {

    }

    @Override
    public abstract void onResult(String res);
}
