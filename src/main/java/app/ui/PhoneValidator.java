package app.ui;

import java.util.regex.Pattern;

public final class PhoneValidator {

    private static final b.a.i_2<String, String> patternCache = new b.a.i_2<>();

    public static boolean isMobileNumber(CharSequence cs){
        return matchesPattern("^[1]\\d{10}$",cs);
    }

    public static boolean matchesPattern(String pattern, CharSequence cs) {
        return cs != null && cs.length() > 0 && Pattern.matches(pattern, cs);
    }
}
