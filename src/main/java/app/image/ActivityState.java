/*
 * GlideImageLoader calls this before every load so that it skips screens that are finishing or
 * destroyed instead of passing them to Glide.with.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

// 检查上下文所属的 Activity 是否仍可使用
public class ActivityState {
    /**
     * Context所在的Activity生命周期状态是否健康
     *
     * @param context 要检查的上下文，非 Activity 时视为可用
     * @return 结果
     */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                return !isActivityDestroyed((Activity) ((ContextWrapper) context).getBaseContext());
            }
        }
        return true;
    }

    private static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        } else {
            return activity.isFinishing() || activity.isDestroyed();
        }
    }

}
