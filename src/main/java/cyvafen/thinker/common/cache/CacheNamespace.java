/*
 * Fixed namespace name strings, so callers spell each namespace the same way.
 */
package cyvafen.thinker.common.cache;

public class CacheNamespace {

    public static final String ACTIVITY = "activity";

    public static final String FEEDBACK = "feedback";

}
