/*
 * Trims before testing, so a string of spaces counts as blank, just like null and the empty
 * string.
 */
package cyvafen.thinker.common.util;

public abstract class StStringUtils {

    /**
     * True for null, an empty string or whitespace only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
