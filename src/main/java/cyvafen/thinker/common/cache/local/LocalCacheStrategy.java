/*
 * Builds a fresh LocalCache for each name; the concurrent flag, true unless setConcurrent(false)
 * ran first, decides the map type of caches created afterwards.
 */
package cyvafen.thinker.common.cache.local;

import cyvafen.thinker.common.cache.Cache;
import cyvafen.thinker.common.cache.CacheStrategy;

/**
 * 创建本地缓存的策略
 */
public class LocalCacheStrategy<T> implements CacheStrategy<T> {
    private boolean concurrent = true;

    public void setConcurrent(boolean concurrent) {
        this.concurrent = concurrent;
    }

    @Override
    public Cache<T> createCache(String name) {
        return new LocalCache<>(concurrent,name);
    }
}
