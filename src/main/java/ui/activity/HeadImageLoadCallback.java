package ui.activity;

import java.io.File;

import ui.callback.StringResultCallback;
import ui.util.ImageLoadUtils;

/**
 * Saves the avatar to the cache and shows the saved file as the header background.
 */
class HeadImageLoadCallback extends StringResultCallback {
    final AnchorDetailActivity activity;

    HeadImageLoadCallback(AnchorDetailActivity activity) {
        super(new File(activity.getCacheDir(), "head_" + activity.userId).getAbsolutePath());
        this.activity = activity;
    }

    @Override
    public void onResult(String path) {
        if (path != null) activity.runOnUiThread(() -> ImageLoadUtils.loadUrlImage(activity.headBg, "file://" + path));
    }
}
