/*
 * Quintic ease-out: (t-1)^5+1 maps 0 to 0 and 1 to 1, moving fastest early.
 */
package room.view;

import android.view.animation.Interpolator;

final class VerticalEaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
