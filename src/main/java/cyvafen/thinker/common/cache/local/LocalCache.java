/*
 * Holds one named cache in its own map, either a ConcurrentHashMap or a plain HashMap, and stores
 * every key with the cache name as prefix.
 */
package cyvafen.thinker.common.cache.local;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cyvafen.thinker.common.cache.Cache;
import cyvafen.thinker.common.cache.CacheException;

/**
 * 基于本地Map的缓存实现
 *
 * @param <T>
 */
public class LocalCache<T> implements Cache<T> {
    private String name;
    private Map<String, T> cacheMap;

    /**
     * With concurrent true the map is a ConcurrentHashMap, which throws NullPointerException on a
     * null value, while the HashMap accepts it. The one-argument constructor picks true.
     */
    public LocalCache(boolean concurrent, String name) {
        if (concurrent) {
            this.cacheMap = new ConcurrentHashMap<>();
        } else {
            this.cacheMap = new HashMap<>();
        }
        this.name = name;
    }

    private Map<String, T> getCacheMap() {
        return cacheMap;
    }

    public LocalCache(String name) {
        this(true, name);
    }


    @Override
    public String getName() {
        return name;
    }

    @Override
    public int size() {
        return getCacheMap().size();
    }


    @Override
    public void put(String key, T value) throws CacheException {
        getCacheMap().put(createKey(key), value);
    }

    @Override
    public T get(String key) throws CacheException {
        return getCacheMap().get(createKey(key));
    }


    @Override
    public void remove(String key) throws CacheException {
        getCacheMap().remove(createKey(key));
    }

    @Override
    public void clear() throws CacheException {
        getCacheMap().clear();
    }

    /**
     * With name activity and key 42 the stored key is activity_42; a null key becomes
     * activity_null.
     */
    private String createKey(String key) {
        return getName() + "_" + key;
    }
}
