// Stand-in for the SVGAPlayer library (not served by the registry): playback progress of an SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onStep(int frame, double percentage);

    void onFinished();
}
