package ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows the saved toast from a background thread by giving that thread its own Looper.
 */
class SaveToastThread extends Thread {

    final SaveResultCallback callback;

    SaveToastThread(SaveResultCallback resultCallback) {
        super();
        callback = resultCallback;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(callback.saveListener.fragment.getActivity(), "图片已保存到相册", Toast.LENGTH_SHORT).show();
        // The loop runs the toast's show and hide, then ends once the short toast is gone.
        new Handler(Looper.myLooper()).postDelayed(Looper.myLooper()::quitSafely, 3500);
        Looper.loop();

    }
}
