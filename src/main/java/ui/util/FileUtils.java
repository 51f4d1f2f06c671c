/*
 * Cache and size helpers. One resolves a cache file path, preferring the primary external app
 * cache when external storage is mounted. Another sums file sizes under a directory recursively,
 * and a third formats byte counts as KB or M. getCacheFile only builds a File object; it does not
 * create the file.
 */
package ui.util;

import android.content.Context;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * if has sd card we cached on sdcard.
     */
    public static File getCacheFile(Context ctx, String destFileName) {
        File cacheFile = null;
        String status = Environment.getExternalStorageState();
        File outCacheFile = null;
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            // Index 0 is the primary external cache directory; it can be null, which the check
            // below handles.
            outCacheFile = ContextCompat.getExternalCacheDirs(ctx)[0];
        } else {
            outCacheFile = ctx.getCacheDir();
        }

        // Falls back to the internal cache directory, creating it if missing; null is returned
        // when that fails or throws.
        if (outCacheFile == null) {
            try {
                String rootCachePath = ctx.getCacheDir().getAbsolutePath();
                outCacheFile = new File(rootCachePath);
                if (!outCacheFile.exists()) {
                    if (!outCacheFile.mkdirs()) {
                        return null;
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }

        cacheFile = new File(outCacheFile.getAbsolutePath() + File.separator + destFileName);
        return cacheFile;
    }

    /**
     * get dir size.
     */
    public static long getDirSize(File dir) {
        if (dir == null) {
            return 0;
        }
        long dirSize = 0;
        // listFiles returns null for a plain file or an unreadable directory, so those count as 0,
        // not as the file's length.
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isDirectory()) {
                    dirSize += getDirSize(file);
                } else {
                    dirSize += file.length();
                }
            }
        } else {
            return 0;
        }
        return dirSize;
    }

    public static String formatSize(long byteSize) {

        DecimalFormat df = new DecimalFormat("###.##");

        float f = ((float) byteSize / (float) (1024 * 1024));
        // Sizes under 1 MiB are shown in KB, e.g. 1536 gives "1.5KB"; larger ones in M, e.g.
        // 3145728 gives "3M", with at most two decimals and trailing zeros dropped.
        if (f < 1.0) {
            float f2 = (float) byteSize / (float) 1024;
            return df.format(new Double(f2).doubleValue()) + "KB";
        } else {
            return df.format(new Double(f).doubleValue()) + "M";
        }
    }

}
