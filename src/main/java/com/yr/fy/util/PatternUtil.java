/*
 * Validates height input with a regular expression.
 */
package com.yr.fy.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtil {
    /**
     * 身高正则表达式
     */
    public static boolean HeightPatternMatcher(String content) {
        // Accepts 10 to 299 with at most one decimal digit, such as "175" or "175.5", but not
        // "175.55" or "9".
        String pattern = "^[12][0-9]{1,2}(\\.\\d)(?!\\w)$|^[12][0-9]{1,2}$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(content);
        return m.matches();
    }

}
