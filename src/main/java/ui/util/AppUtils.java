/*
 * Static helpers that map levels to icon resource ids, rewrite URLs to https, and check whether
 * some activity can open the Alipay scheme URI. Others render a number as a run of <img> tags and
 * assemble a share query string. Level lookups first try a mipmap resolved by name and keep a
 * fixed icon when that lookup throws. The digit renderer reads the static table filled in the
 * class initializer, so every character it meets must be a key there.
 */
package ui.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renqiqu.live.R;

import java.text.DecimalFormat;
import java.util.HashMap;

import store.UserPreUtils;

import app.net.EmptyUtils;
import ui.global.AppConfig;
import ui.global.AppStatus;

public class AppUtils {
    /**
     * The "#.0" pattern always prints one fraction digit and drops a zero integer part, so 0.5
     * becomes ".5" and 12.34 becomes "12.3".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#.0");

    /**
     * Maps each digit character, plus 'x' for the leading image, to a mipmap id; buildDigitImages
     * writes these ids as the src of each tag.
     */
    final static HashMap<Character, Integer> digitResIds = new HashMap();

    static {
        digitResIds.put('x', R.mipmap.num);
        digitResIds.put('0', R.mipmap.num_0);
        digitResIds.put('1', R.mipmap.num_1);
        digitResIds.put('2', R.mipmap.num_2);
        digitResIds.put('3', R.mipmap.num_3);
        digitResIds.put('4', R.mipmap.num_4);
        digitResIds.put('5', R.mipmap.num_5);
        digitResIds.put('6', R.mipmap.num_6);
        digitResIds.put('7', R.mipmap.num_7);
        digitResIds.put('8', R.mipmap.num_8);
        digitResIds.put('9', R.mipmap.num_9);
    }

    public static int getLeaderIcon(int levelNo, int leaderLevel) {
        int iconResId;
        // Leader levels 100 to 120 inclusive look up a resource named "leader" plus the level,
        // e.g. 105 gives "leader105"; leader100 stays only if the lookup throws.
        if (leaderLevel >= 100 && leaderLevel <= 120) {
            iconResId = R.mipmap.leader100;
            try {
                iconResId = AppStatus.instance.getResources().getIdentifier("leader" + leaderLevel, "mipmap", AppStatus.instance.getPackageName());
            } catch (Exception ex) {
            }
        } else {
            iconResId = getLevelIcon(levelNo);
        }
        return iconResId;
    }

    public static String toHttps(String url) {
        url = EmptyUtils.isEmpty(url) || url.startsWith("https") ? url : url.replaceFirst("http", "https");
        return url;
    }

    public static int getLevelIcon(int level) {
        int iconResId;
        // Levels 1–3 and 4–9 share fixed icons; every other level, including 0 and negatives,
        // tries a resource named "lv" plus the level, e.g. 12 gives "lv12".
        switch (level) {
            case 1:
            case 2:
            case 3:
                iconResId = R.mipmap.lv1_3;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                iconResId = R.mipmap.lvl4_9;
                break;
            default:
                iconResId = R.mipmap.lv1_3;
                try {
                    iconResId = AppStatus.instance.getResources().getIdentifier("lv" + level, "mipmap", AppStatus.instance.getPackageName());
                } catch (Exception ex) {
                }
                break;
        }
        return iconResId;
    }

    // 判断支付宝app是否在手机中安装
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public static String buildDigitImages(String number) {
        StringBuffer imageHtmlBuffer = new StringBuffer();
        imageHtmlBuffer.append("<img src='");
        // The 'x' image always comes first, then one tag per character in input order; a character
        // missing from the table is appended as the text "null".
        imageHtmlBuffer.append(digitResIds.get('x')).append("'/>");
        // An empty number returns null rather than the prefix alone, so callers must handle null.
        if (!TextUtils.isEmpty(number)) {
            for (char ch : number.toCharArray()) {
                imageHtmlBuffer.append("<img src='");
                imageHtmlBuffer.append(digitResIds.get(ch)).append("'/>");
            }
            return imageHtmlBuffer.toString();
        }
        return null;
    }

    public static String buildShareParams(int parent_id, int referral_code, int operation_id) {
        // Values are concatenated without URL encoding; the account comes from UserPreUtils and
        // the package and version from AppConfig.
        return "userid=" + UserPreUtils.getAccount()
                + "&masterid=" + parent_id
                + "&agentid=" + referral_code
                + "&roomidx=" + operation_id
                + "&package=" + AppConfig.packageName
                + "&version=" + AppConfig.versionCode
                + "&phone_model=android";
    }
}
