/*
 * Hands out XMemcachedCache instances that all share the one client given at construction; the
 * name passed to createCache becomes each cache's key prefix, which keeps their entries apart on
 * the server.
 */
package cyvafen.thinker.common.cache.memcached;

import net.rubyeye.xmemcached.XMemcachedClient;

import cyvafen.thinker.common.cache.Cache;
import cyvafen.thinker.common.cache.CacheStrategy;

public class XMemcachedCacheStrategy<T> implements CacheStrategy<T> {

    private XMemcachedClient          xMemcachedClient;

    public XMemcachedCacheStrategy(XMemcachedClient xMemcachedClient) {
        this.xMemcachedClient = xMemcachedClient;
    }

    public Cache<T> createCache(String name) {
        return new XMemcachedCache<T>(name, this.xMemcachedClient);
    }

}
