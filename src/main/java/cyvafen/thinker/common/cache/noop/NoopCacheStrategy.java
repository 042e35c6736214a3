/*
 * Every call to createCache returns a fresh NoopCache, and the name argument is ignored.
 */
package cyvafen.thinker.common.cache.noop;

import cyvafen.thinker.common.cache.Cache;
import cyvafen.thinker.common.cache.CacheStrategy;

/**
 *	不使用缓存的缓存策略，总是创建 NoopCache
 */
public class NoopCacheStrategy<T> implements  CacheStrategy<T> {


    public Cache<T> createCache(String name){
        return new NoopCache<T>();
    }
}
