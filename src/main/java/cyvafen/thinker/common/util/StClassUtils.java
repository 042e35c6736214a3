/*
 * Looks up class-path resources, preferring the thread's context class loader and falling back to
 * this class's own loader when none is set.
 */
package cyvafen.thinker.common.util;

import java.io.FileNotFoundException;
import java.io.InputStream;

public abstract class StClassUtils {

    /**
     * Opens a class-path resource; a missing one throws FileNotFoundException.
     */
    public static InputStream getResourceAsStream(String path) throws FileNotFoundException {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        if (classLoader == null) {
            classLoader = StClassUtils.class.getClassLoader();
        }
        // ClassLoader resource names take no leading slash, so /messages.xml is looked up as
        // messages.xml; a null stream means the resource is missing.
        InputStream in = classLoader.getResourceAsStream(path.startsWith("/") ? path.substring(1) : path);
        if (in == null) {
            throw new FileNotFoundException(path + " not found in class path");
        }
        return in;
    }
}
