/*
 * Null-tolerant list helper: returns the given list unchanged, or a shared immutable empty list
 * for null.
 */
package cyvafen.thinker.common.util;

import java.util.Collections;
import java.util.List;

public abstract class CollectionUtils {

    /**
     * An empty list in place of null, so it can be iterated directly.
     */
    public static <T> List<T> emptyListIfNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
