/*
 * Maps the default locale to a numeric language index and a locale code the first time it is
 * asked. Both results are cached in public static fields that later calls reuse.
 */
package app.net;

import java.util.Locale;

/**
 * 把系统语言转换成语言编号和语言代码
 */
public class LanguageDetector {

    public static int index;
    public static String code;

    public static int getLanguageIndex() {
        // An index of zero or below means the value is not yet computed. Every branch assigns 1 to
        // 6, so the locale is read once, and code stays null until the first call.
        if (index <= 0) {
            Locale locale = Locale.getDefault();
            String language = (locale.getLanguage() + "-" + locale.getCountry()).toLowerCase();
            Logger.log("转化前 language : " + language);
            String formatCode = "en-us";
            int temp = 3;
            // The checks run in order and the first match wins. For example, zh-tw gives 2, en-ph
            // gives 5, and anything unmatched falls back to en-us with 3.
            if (language.contains("zh")) {
                formatCode = "zh-cn";
                temp = 2;
            } else if (language.startsWith("ar-")) {
                formatCode = "ar-ae";
                temp = 4;
            } else if (language.contains("th")) {
                formatCode = "th-th";
                temp = 1;
            } else if (language.contains("ph")) {
                formatCode = "en-ph";
                temp = 5;
            } else if (language.startsWith("in-")) {
                formatCode = "in-id";
                temp = 6;
            }
            index = temp;
            Logger.log("转化后 language : " + formatCode);
            code = formatCode;
        }
        return index;
    }
}
