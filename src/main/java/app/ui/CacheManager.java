/*
 * Reports and clears the app's cache location through a lazily created singleton. Both methods
 * measure what ui.util.FileUtils.getCacheFile(context, "/") returns. Clearing deletes it with this
 * package's FileUtils.deleteRecursively and shows a toast with the freed size, or a fallback
 * message when nothing was there.
 */
package app.ui;

import android.content.Context;

import com.renqiqu.live.R;

import ui.util.ToastUtils;

public class CacheManager {

    private static CacheManager instance;

    public static CacheManager getInstance(){
        if (instance == null){
            // The second null check inside the class lock stops threads that passed the first
            // check together from each building an instance.
            synchronized (CacheManager.class){
                if (instance == null){
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    private CacheManager(){}

    public String getCacheSize(Context context){
        String fileSize = ui.util.FileUtils.formatSize(ui.util.FileUtils.getDirSize(ui.util.FileUtils.getCacheFile(context,"/")));
        return fileSize;
    }

    public void clearCache(Context context){
        // The size is measured before deleting so the toast can report what was removed. Nothing
        // is deleted when the size is zero.
        long size = ui.util.FileUtils.getDirSize(ui.util.FileUtils.getCacheFile(context,"/"));
        String fileSize = ui.util.FileUtils.formatSize(size);
        if (size>0){
            FileUtils.deleteRecursively(ui.util.FileUtils.getCacheFile(context,"/"));
        }
        if (size >0){
            ToastUtils.show(context.getString(R.string.clear_success,fileSize));
        }else{
            ToastUtils.showResource(R.string.clear_success1);
        }

    }
}
