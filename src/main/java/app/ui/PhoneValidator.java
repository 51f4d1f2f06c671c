/*
 * Matches character sequences against regular expressions, including a mobile-number check that
 * requires exactly 11 digits starting with 1.
 */
package app.ui;

import java.util.regex.Pattern;

public final class PhoneValidator {

    private static final androidx.collection.ArrayMap<String, String> patternCache = new androidx.collection.ArrayMap<>();

    public static boolean isMobileNumber(CharSequence cs){
        return matchesPattern("^[1]\\d{10}$",cs);
    }

    public static boolean matchesPattern(String pattern, CharSequence cs) {
        // Null or empty input returns false before the regex runs. Pattern.matches compiles the
        // pattern on every call.
        return cs != null && cs.length() > 0 && Pattern.matches(pattern, cs);
    }
}
