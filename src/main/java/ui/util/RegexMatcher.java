/*
 * Case-insensitive substring search: the second argument is compiled with LITERAL, so characters
 * like '.' or '*' match only themselves, and an empty or null pattern matches anything.
 */
package ui.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本查找工具类（忽略大小写，按字面匹配）
 */

public class RegexMatcher {

    public static boolean matches(String src, String regex) {
        if (regex == null || regex.equals("")) {
            return true;
        }
        if (src == null || src.equals("")) {
            return false;
        }
        // For example, matches("Hello", "ELL") is true, but matches("abc", "a.c") is false because
        // the dot is taken literally.
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
        Matcher matcher = pattern.matcher(src);
        return matcher.find();
    }

}
