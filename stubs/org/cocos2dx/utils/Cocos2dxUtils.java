// Stand-in for the cocos2dx game engine (not served by the registry): an empty, transparent frame; animations are not rendered.
package org.cocos2dx.utils;

import android.content.Context;
import android.widget.FrameLayout;

public final class Cocos2dxUtils {
    private static final Cocos2dxUtils INSTANCE = new Cocos2dxUtils();
    private static Context context;
    private FrameLayout frameOut;

    public interface CocosPlay {
        void playWebp(String webp);
    }

    private Cocos2dxUtils() {
    }

    public static Cocos2dxUtils getInstance() {
        return INSTANCE;
    }

    /** Null until initCocos2dxView has run. */
    public static Context getContext() {
        return context;
    }

    public void initCocos2dxView(Context ctx) {
        context = ctx.getApplicationContext();
        frameOut = new FrameLayout(ctx);
    }

    public FrameLayout getFrameOut() {
        return frameOut;
    }

    /** Nothing is ever played, so the listener is never called. */
    public void addListener(CocosPlay listener) {
    }

    /** Nothing is rendered, so nothing is left to clear. */
    public void clear() {
    }

    /** The engine is not present: the animation is dropped. */
    public void play(int animId, int count, String bgPath, String animationPath, String animationImgPath,
                     String redHeaderPath, String blueHeaderPath, String userHeaderPath, int loop, int type, boolean show) {
    }
}
