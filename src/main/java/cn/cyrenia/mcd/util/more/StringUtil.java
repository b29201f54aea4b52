/*
 * Reports whether a string is non-null and not blank after trimming.
 */
package cn.cyrenia.mcd.util.more;

public class StringUtil {
    public static boolean isNotNull(String s) {
        return s != null && s.trim().length() > 0;
    }
}
