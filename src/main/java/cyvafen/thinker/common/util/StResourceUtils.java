/*
 * Tells URL strings apart from plain paths by trying to build a java.net.URL; null and strings
 * without a known protocol count as non-URLs.
 */
package cyvafen.thinker.common.util;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class StResourceUtils {

    /**
     * Whether the location is a URL with a known protocol, such as file: or http:.
     */
    public static boolean isUrl(String location) {
        if (location == null) {
            return false;
        }
        try {
            new URL(location);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }
}
