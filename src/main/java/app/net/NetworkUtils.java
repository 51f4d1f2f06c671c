/*
 * Static helpers used around the app for connectivity checks, date parsing and formatting, lenient
 * JSON integer reads, little-endian packing of ints and longs in byte buffers, decoding
 * zero-terminated bytes, throttling clicks, building a package-install intent and formatting
 * amounts with Chinese unit suffixes. The methods do not call one another, except that the
 * no-argument isNetworkAvailable delegates to the context version and getToday goes through
 * formatTime. Shared static state is limited to two pieces: the per-pattern SimpleDateFormat cache
 * used by parseDate, and the last accepted click time used by allowClick.
 */
package app.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import ui.global.AppStatus;
import ui.util.NetworkException;

public class NetworkUtils {

    /**
     * Holds one SimpleDateFormat per pattern string, reused by parseDate. Entries are never
     * removed. Because SimpleDateFormat keeps mutable parsing state, each instance is locked while
     * it parses.
     */
    private static Map<String, SimpleDateFormat> dateFormatCache = new HashMap<String, SimpleDateFormat>();

    /**
     * 判断是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            // The service is looked up through the application context. A null context skips the
            // lookup and returns false.
            ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, and that case falls
            // through to false.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable() {
        // Uses the app-wide context held in AppStatus.instance. If that is still null, the result
        // is false.
        return isNetworkAvailable(AppStatus.instance);
    }

    /**
     * Returns null for null or empty input. Otherwise it parses with an English-locale format
     * built once per pattern, and wraps a ParseException in a NetworkException that carries the
     * rejected text.
     */
    public static Date parseDate(String dateString, String pattern) throws NetworkException {
        if (dateString == null || "".equals(dateString)) return null;

        SimpleDateFormat dateFormat;
        // The map is locked only for lookup and insert, so two threads can't both create and store
        // a format for the same pattern.
        synchronized (dateFormatCache) {
            dateFormat = dateFormatCache.get(pattern);
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
                dateFormatCache.put(pattern, dateFormat);
            }
        }

        try {
            // Parsing changes the format's internal calendar, so callers sharing a pattern take
            // turns on the instance.
            synchronized (dateFormat) {
                return dateFormat.parse(dateString);
            }
        } catch (ParseException e) {
            throw new NetworkException("Unexpected format(" + dateString + ") returned from parseDate");
        }
    }

    /**
     * Reads the value as a string and parses it, so both "42" and 42 give 42. The result is -1 for
     * a null object, an empty name, an absent key or a non-integer value such as "4.5", so a
     * stored -1 looks the same as a failure.
     */
    public static int optIntValue(JSONObject jsonObject, String name) {
        if (jsonObject == null || TextUtils.isEmpty(name)) {
            return -1;
        }
        if (jsonObject.has(name)) {
            String value = jsonObject.optString(name, "-1");
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * dest的from开始之后的字节数要能够放对src的内容
     */
    public static boolean copyBytes(byte[] src, byte[] dest, int from) {

        if (src == null) {
            return false;
        }
        // Requires src.length + from <= dest.length and from < dest.length. For example, with a
        // 4-byte src and a 10-byte dest, from 6 fills indexes 6 to 9, while from 7 is refused and
        // dest is left unchanged.
        if (src.length + from > dest.length || dest.length - from <= 0) {
            return false;
        } else {
            System.arraycopy(src, 0, dest, from, src.length);
            return true;
        }
    }

    /**
     * 读取i开始的字节，解析成long
     */
    public static long readLong(byte[] dest, int i) {
        //判断字节数是否够读
        if ((i + 7) >= dest.length) {
            // Reached when index i+7 lies past the end. The 0 returned here is indistinguishable
            // from a stored zero. Bytes are read little-endian, with dest[i] as the lowest byte,
            // so {1,0,0,0,0,0,0,0} reads as 1.
            return 0L;
        }

        //因为本平台的byte为有符的所以直接强制转化，过滤符号位，high低位再从高位复制，以此循环。
        return ((((((((long) (dest[i + 7] & 0xFF)) << 8 | (dest[i + 6] & 0xFF)) << 8
                | (dest[i + 5] & 0xFF)) << 8 | (dest[i + 4] & 0xFF)) << 8
                | (dest[i + 3] & 0xFF)) << 8 | (dest[i + 2] & 0xFF)) << 8
                | (dest[i + 1] & 0xFF)) << 8 | (dest[i] & 0xFF);

    }

    /**
     * 将int解析成4个byte保存到dest的i位置开始
     */
    public static boolean writeInt(int value, byte[] dest, int i) {
        //判断字节数是否够读
        if ((i + 3) >= dest.length) {
            // Refuses the write unless indexes i to i+3 all exist, and dest stays untouched.
            return false;
        }

        //过滤高位，低位挪到高位。
        dest[i + 3] = (byte) ((value >> 24) & 0xFF);
        // The lowest byte goes to dest[i] and the highest to dest[i+3], the layout readInt
        // reverses. For example, 0x12345678 is stored as 78 56 34 12.
        dest[i + 2] = (byte) ((value >> 16) & 0xFF);
        dest[i + 1] = (byte) ((value >> 8) & 0xFF);
        dest[i] = (byte) (value & 0xFF);
        return true;
    }

    /**
     * 读取i开始的字节，解析成int
     */
    public static int readInt(byte[] dest, int i) {
        //判断字节数是否够读
        if ((i + 3) >= dest.length) {
            // A buffer too short for four bytes gives 0, the same as a stored zero.
            return 0;
        }

        //因为本平台的byte为有符的所以直接强制转化，过滤符号位，high低位再从高位复制，以此循环。
        int ch4 = (dest[i + 3] & 0xFF);
        int ch3 = dest[i + 2] & 0xFF;
        int ch2 = dest[i + 1] & 0xFF;
        int ch1 = dest[i] & 0xFF;
        // Each term occupies its own 8 bits, so the additions never carry into each other. For
        // example, four 0xFF bytes give 0xFFFFFFFF, which is -1.
        return ((ch4 << 24) + (ch3 << 16) + (ch2 << 8) + ch1);

    }

    /**
     * @param data 以0结尾的字节
     * @param charset 字符集
     */
    public static String bytesToString(byte[] data, String charset) {
        if (data == null || data.length == 0)
            return "";
        // The copy keeps the full length, so everything from the first 0 byte on stays zero. Those
        // zeros decode as NUL characters, which trim() strips along with other leading or trailing
        // characters at or below a space. For example, {'a','b',0,'c'} becomes "ab".
        byte[] datas = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) {
                break;
            }
            datas[i] = data[i];
        }
        try {
            return new String(datas, charset).trim();
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name yields an empty string instead of an exception.
            return "";
        }
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * density + 0.5f);
    }

    public static String formatTime(long time, String format){
        // Builds a new formatter on each call, using the default locale and time zone, so nothing
        // is shared between callers.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    /**
     * 日期格式字符串
     */
    public static String defaultDatePattern = "yyyy-MM-dd HH:mm";

    /**
     * Return the current date
     */
    public static String getCurrentDate() {
        // Stays null if formatting throws, and the caller then receives null.
        String result = null;
        try {

            SimpleDateFormat formatter = new SimpleDateFormat(defaultDatePattern);
            Calendar ca = new GregorianCalendar();
            // Adding zero days leaves the calendar at the current moment.
            ca.add(Calendar.DATE, 0);
            result = formatter.format(ca.getTime());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static String getToday() {
        return formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static String getZodiacSign(int month, int day) {
        String consName = "";

        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return consName;
        }

        //                             12     1     2     3     4     5     6     7     8     9     10    11
        String[] constellationArr = {"魔羯座", "水瓶座", "双鱼座", "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
        int[] constellationEdgeDay = {22, 20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22};
        // constellationEdgeDay[month % 12] is the first day of the later sign in that month, with
        // index 0 standing for December. Days before it take constellationArr[month - 1], and
        // later days take constellationArr[month % 12]. For example, month 1 day 19 gives index 0,
        // day 20 gives index 1, and month 12 day 22 wraps to index 0.
        consName = constellationArr[day < constellationEdgeDay[month % 12] ? month - 1 : month % 12];
        return consName;

    }

    /**
     * Time of the last accepted click, shared by every caller of allowClick.
     */
    private static long lastClickTime;

    public static boolean allowClick() {
        long time = System.currentTimeMillis();
        // A call more than 350 ms after the last accepted one passes and restarts the window.
        // Rejected calls don't move the window, so taps at 0, 200 and 400 ms pass, fail and pass.
        if (time - lastClickTime > 350) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public static Intent getInstallIntent(Context context, String filePath) {
        File apkFile = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, AppStatus.instance.getPackageName() + ".fileProvider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        return intent;
    }

    public static boolean isSameString(String a, String b) {
        // Two empty or null strings do not count as equal. Only equal, non-empty strings return
        // true.
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) return false;
        return a.equals(b);
    }

    @SuppressLint("DefaultLocale")
    public static String formatAmount(String amountStr) {
        // Non-numeric or null input throws NumberFormatException.
        long amount = Long.parseLong(amountStr);
        if (amount >= 100000000) {
            // Whole multiples print without decimals: 300000000 gives 3亿金, while 150000000 gives
            // 1.50亿金.
            if (amount % 100000000 == 0) {
                return (int) (amount / 100000000d) + "亿金";
            } else {
                return String.format("%.2f", amount / 100000000d) + "亿金";
            }
        } else if (amount >= 10000) {
            // Likewise, 20000 gives 2万金 and 12345 gives 1.23万金. String.format uses the default
            // locale, so the decimal separator follows the device settings.
            if (amount % 10000 == 0) {
                return (int) (amount / 10000d) + "万金";
            } else {
                return String.format("%.2f", amount / 10000d) + "万金";
            }
        } else {
            // Amounts below 10000, including negatives, print as they are, such as 9999金.
            return amount + "金";
        }
    }
}
