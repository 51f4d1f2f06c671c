// Stand-in for the SVGAPlayer library (not served by the registry): "plays" its drawable at once, reporting one step and the finish.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private final Runnable play = () -> {
        if (callback != null) {
            callback.onStep(0, 1.0);
            callback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Reports on the main thread after the caller returns, as a real (very short) animation would. */
    public void startAnimation() {
        handler.removeCallbacks(play);
        handler.post(play);
    }

    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(play);
        if (clear) setImageDrawable(null);
    }
}
