package core.scan.decode;

import android.app.Activity;
import android.media.AudioManager;

/**
 * Routes the volume keys of the scan screen to the media stream while it is shown.
 */
public final class BeepManager {
    private final Activity activity;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void updatePrefs() {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public void close() {
        activity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
    }
}
