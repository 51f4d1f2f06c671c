/*
 * A callback for the image save that passes the target path to StringResultCallback. On any
 * result, whatever its string, it starts a SaveToastThread to show the saved-to-album toast.
 */
package ui.fragment;

import ui.callback.StringResultCallback;

class SaveResultCallback extends StringResultCallback {

    final SaveImageClickListener saveListener;

    SaveResultCallback(SaveImageClickListener saveImageClickListener, String path) {
        super(path);
        saveListener = saveImageClickListener;
    }

    @Override
    public void onResult(String s) {
        SaveToastThread thread = new SaveToastThread(this);
        thread.start();

    }
}
