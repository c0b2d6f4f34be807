/*
 * One static helper for comma-separated lists.
 */
package com.jalvera.heifengli.utils;

/**
 * describe:字符串
 */
public class StringUtil {

    /**
     * Reads str as a comma-separated list and tells whether one of its items, trimmed, equals
     * item: comma_contains("a, timeout", "timeout") is true, comma_contains("timeouts", "timeout")
     * is false. A null str contains nothing.
     */
    public static boolean comma_contains(String str, String item) {
        if (str == null) {
            return false;
        }
        for (String s : str.split(",")) {
            // Only the list items are trimmed, not item itself. Matching is exact and
            // case-sensitive, and a null item never matches, since equals(null) is false.
            if (s.trim().equals(item)) {
                return true;
            }
        }
        return false;
    }
}
