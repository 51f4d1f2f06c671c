/*
 * Keeps a static list of activities, which AppStatus's lifecycle callbacks add on create and
 * remove on destroy, plus the current activity, which the start and resume callbacks set. Adding
 * an activity of a class that is already listed removes and finishes the newest earlier instance.
 * finishOthers and finishAll close activities in bulk.
 */
package ui.global;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static List<Activity> activities = new ArrayList<>();
    private static Activity currentActivity;

    public static synchronized void addActivity(Activity activity) {
        // Both AppStatus' lifecycle callback and BaseActivity.onCreate add the same activity.
        if (activities.contains(activity)) return;
        // Scans from the newest end and stops at the first match; for example, [A1, B1] plus A2
        // finishes A1 and gives [B1, A2].
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity currentActivity = activities.get(i);
            if (activity.getClass().getName().equals(currentActivity.getClass().getName())) {
                //移除之前界面
                activities.remove(currentActivity);
                if (!currentActivity.isFinishing()) {
                    currentActivity.finish();
                }
                break;
            }
        }
        activities.add(activity);
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * 移除Activity
     */
    public static synchronized void removeActivity(Activity activity) {
        if (activities == null || activities.size() == 0) {
            return;
        }
        activities.remove(activity);
        // Activities that are already finishing, such as ones being destroyed, are not finished
        // again.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 除了指定的activity,关闭其它
     */
    public static void finishOthers(Activity activity) {
        if (null != activities) {
            // Only finishes them; entries leave the list later, through removeActivity when each
            // one is destroyed.
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i) != activity) {
                    if (!activities.get(i).isFinishing()) {
                        activities.get(i).finish();
                    }
                }
            }
        }
    }

    /**
     * 最上面的Activity
     */
    public static Activity getCurrentActivity() {
        // The stored activity, last set on start or resume, wins; the newest listed entry is used
        // only when none has been set.
        if (currentActivity != null) {
            return currentActivity;
        }
        if (activities.size() > 0) {
            currentActivity = activities.get(activities.size() - 1);
        }
        return currentActivity;
    }

    /**
     * 在activities里中清除
     */
    public static void clearActivities() {
        if (activities != null) {
            activities.clear();
        }
    }

    //销毁所有
    public static void finishAll() {
        // Null matches no entry, so every listed activity is finished before the list is emptied.
        finishOthers(null);
        clearActivities();
    }
}
