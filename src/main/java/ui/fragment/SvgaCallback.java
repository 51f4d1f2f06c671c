/*
 * Receives the parsed SVGA animation for SvgaPlayerFragment, puts the avatar bitmaps and the
 * sender name into the animation, shows and starts it on the fragment's image view, and starts
 * audio if it is already prepared. On a parse error it clears the fragment's info and resets the
 * fragment through onFinished.
 */
package ui.fragment;

import android.graphics.Bitmap;
import android.text.StaticLayout;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.net.EmptyUtils;

class SvgaCallback implements SVGAParser.ParseCompletion {
    final SvgaPlayerFragment host;
    final Bitmap fromAvatar;
    final Bitmap toAvatar;

    SvgaCallback(SvgaPlayerFragment host, Bitmap fromAvatar, Bitmap toAvatar) {
        this.host = host;
        this.fromAvatar = fromAvatar;
        this.toAvatar = toAvatar;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // Parsing runs after the avatar download, so the fragment may have been detached or its
        // info cleared by clearSvga in the meantime; either case drops the result.
        if (host.getActivity() == null) {
            return;
        }
        if (host.svgInfo == null) {
            return;
        }
        SVGADynamicEntity bitmapHolder = new SVGADynamicEntity();
        if (!EmptyUtils.isEmpty(fromAvatar) && !EmptyUtils.isEmpty("touxiang")) {
            bitmapHolder.setDynamicImage(fromAvatar, "touxiang");
        }
        if (!EmptyUtils.isEmpty(toAvatar) && !EmptyUtils.isEmpty("touxiang1")) {
            bitmapHolder.setDynamicImage(toAvatar, "touxiang1");
        }
        SVGADrawable drawable = new SVGADrawable(videoItem, bitmapHolder);
        // Only the sender name is drawn; the second name is passed empty.
        StaticLayout staticLayout = host.buildNameLayout(host.svgInfo.fromName, "");
        bitmapHolder.setDynamicText(staticLayout, "mingzi");
        host.svgImageView.setImageDrawable(drawable);
        host.svgImageView.startAnimation();

        // The flag is set before readiness is checked, so the sound starts here if the player is
        // already prepared, or later in the fragment's onPrepared.
        host.playAudioOnReady = true;
        if (host.audioReady && host.mediaPlayer != null) {
            host.mediaPlayer.start();
        }
    }

    @Override
    public void onError() {
        // Clearing the info makes any pending avatar or parse result drop out; onFinished resets audio and
        // load state.
        host.svgInfo = null;
        host.onFinished();
    }
}
