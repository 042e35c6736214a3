/*
 * Keeps namespaced key-value data in static maps: a blank namespace maps to DEFAULT_MAP, any other
 * to its own map inside MAP, created on the first put or putAll. Reads, removes and clears on a
 * namespace never seen return false or null, or do nothing, without creating it. The HashMap this
 * class extends is not used by these methods, so its inherited entries are separate from the
 * cached data.
 */
package cyvafen.thinker.common.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cyvafen.thinker.common.util.StStringUtils;

/**
 * 本地缓存的实现类
 */
public class JdkMapCacheImpl extends HashMap<String, Object> implements StCache {

    /**
     * Static, so every instance reads and writes the same data. Threads share it, so the maps are
     * thread safe; the namespace maps and DEFAULT_MAP are synchronized HashMaps, which keep null
     * values.
     */
    private static final Map<String, Map<String, Object>> MAP = new ConcurrentHashMap<>();
    private static final Map<String, Object> DEFAULT_MAP = Collections.synchronizedMap(new HashMap<String, Object>());

    private static final long serialVersionUID = 3915605391780637963L;

    @Override
    public boolean containsKey(String nameSpace, String key) {
        if (StStringUtils.isBlank(nameSpace)) {
            return DEFAULT_MAP.containsKey(key);
        }
        Map<String, Object> map = MAP.get(nameSpace);
        if (null == map) {
            return Boolean.FALSE;
        }
        return map.containsKey(key);
    }

    @Override
    public Object get(String nameSpace, String key) {
        if (StStringUtils.isBlank(nameSpace)) {
            return DEFAULT_MAP.get(key);
        }
        Map<String, Object> map = MAP.get(nameSpace);
        // A null result cannot tell a missing namespace or key from a stored null value;
        // containsKey separates them.
        if (null == map) {
            return null;
        }
        return map.get(key);
    }

    @Override
    public Object put(String nameSpace, String key, Object value) {
        if (StStringUtils.isBlank(nameSpace)) {
            return DEFAULT_MAP.put(key, value);
        }
        Map<String, Object> map = MAP.get(nameSpace);
        if (null == map) {
            // Of two threads creating the same namespace, the first map put stays.
            MAP.putIfAbsent(nameSpace, Collections.synchronizedMap(new HashMap<String, Object>()));
            // Re-reading after putIfAbsent makes a thread that lost the race write into the map
            // that won, not the one it built. Returns the key's previous value, or null.
            map = MAP.get(nameSpace);
            return map.put(key, value);
        } else {
            return map.put(key, value);
        }
    }

    @Override
    public void putAll(String nameSpace, Map<String, Object> valus) {
        if (StStringUtils.isBlank(nameSpace)) {
            // A null valus makes putAll throw NullPointerException, in either branch.
            DEFAULT_MAP.putAll(valus);
            return;
        }
        Map<String, Object> map = MAP.get(nameSpace);
        if (null == map) {
            MAP.putIfAbsent(nameSpace, Collections.synchronizedMap(new HashMap<String, Object>()));
            map = MAP.get(nameSpace);
            map.putAll(valus);
        } else {
            map.putAll(valus);
        }
    }

    @Override
    public Object remove(String nameSpace, Object key) {
        if (StStringUtils.isBlank(nameSpace)) {
            return DEFAULT_MAP.remove(key);
        }
        Map<String, Object> map = MAP.get(nameSpace);
        if (null == map) {
            return null;
        }
        return map.remove(key);
    }

    @Override
    public void clear(String nameSpace) {
        if (StStringUtils.isBlank(nameSpace)) {
            DEFAULT_MAP.clear();
            return;
        }
        Map<String, Object> map = MAP.get(nameSpace);
        // Only entries are dropped; the namespace map stays in MAP and is reused by later puts.
        if (null != map) {
            map.clear();
        }
    }
}
