/*
 * Static helpers that turn values into display strings: they shorten large counts with unit
 * suffixes, decode zero-terminated byte buffers, dump an object's fields through reflection, and
 * replace null or empty strings with a default.
 */
package entity;

import android.text.TextUtils;

import com.renqiqu.live.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;

import ui.global.AppStatus;

public class ObjToStringUtil {

    /**
     * 十进制格式化只保留小数位后面1位
     */
    public static final DecimalFormat sDf = new DecimalFormat("#.0");

    /**
     * Values of at least 100000000 are divided by 1E08, and values of at least 10000 by 10000.0.
     * The result is formatted by sDf to one decimal and followed by the matching string resource,
     * which needs AppStatus.instance to be set. Smaller and negative values are printed in full:
     * 123456 gives "12.3" plus company_ten_thousand, and 9999 gives "9999".
     */
    public static String Transformcrystal(long data) {
        if (data >= 100000000) {
            return sDf.format(data / 1E08) + AppStatus.instance.getString(R.string.company_hundred_million);
        } else if (data >= 10000) {
            return sDf.format(data / 10000.0) + AppStatus.instance.getString(R.string.company_ten_thousand);
        }
        return "" + data;
    }

    /**
     * 字节转字符串，在第一个0字节处截断
     */
    public static String byteToString(byte[] data,String chartset){
        try {
            if(data == null){
                return "";
            }
            int i;
            for(i = 0; i <data.length; i++){
                if(data[i] == 0){
                    break;
                }
            }
            // Keeps only the bytes before the first zero; an array starting with zero decodes to
            // "".
            if(i < data.length){
                byte[] newByte = new byte[i];
                System.arraycopy(data, 0, newByte, 0, newByte.length);
                data = newByte;
            }
            return new String(data,chartset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform default charset, still applied to
            // the truncated bytes.
            return new String(data);
        }
    }


    /**
     * Lists only the fields declared by the runtime class, not inherited ones, as "name=value;"
     * pairs; types not matched below, such as long or boolean, still print "name=" with no value.
     */
    public static String getKeyValue(Object obj) throws IllegalArgumentException, IllegalAccessException {
        StringBuffer sb = new StringBuffer();
        Class<? extends Object> c = obj.getClass();
        Field[] fields = c.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            String fileSimpleName = field.getType().getSimpleName();

            sb.append(field.getName() + "=");
            if ("String".equals(fileSimpleName)) {
                sb.append(field.get(obj));
            } else if ("int".equals(fileSimpleName)) {
                sb.append(field.getInt(obj));
            } else if ("char".equals(fileSimpleName)) {
                sb.append(field.getChar(obj));
            } else if ("float".equals(fileSimpleName)) {
                sb.append(field.getFloat(obj));
            } else if ("byte".equals(fileSimpleName)) {
                sb.append(field.getByte(obj));
            } else if ("double".equals(fileSimpleName)) {
                sb.append(field.getDouble(obj));
            } else if ("Object".equals(fileSimpleName)) {
                sb.append(field.get(obj));
            }
            sb.append(";");
        }
        return new String(sb);
    }

	public static String nullToStr(String s) {
		return nullToStr(s, "");
	}

    public static String nullToStr(String str, String defaultStr) {
        if (TextUtils.isEmpty(str)) {
            return defaultStr;
        }
        return str;
    }
}
