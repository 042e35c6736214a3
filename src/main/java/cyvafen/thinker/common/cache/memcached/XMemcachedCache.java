/*
 * Stores values in memcached under keys prefixed with the cache name, so several named caches can
 * share one client. Each successful put records the unprefixed key in a local set, and remove and
 * clear drop it again. Size and clear work only from that set, not from the server. Every failure
 * from the client is wrapped in a CacheException.
 */
package cyvafen.thinker.common.cache.memcached;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import net.rubyeye.xmemcached.XMemcachedClient;

import cyvafen.thinker.common.cache.Cache;
import cyvafen.thinker.common.cache.CacheException;

public class XMemcachedCache<T> implements Cache<T> {

    private String                 name;
    /**
     * Copy-on-write, so clear can remove entries while it iterates over a snapshot of the set.
     */
    private Set<String>            keys               = new CopyOnWriteArraySet<String>();
    private XMemcachedClient       xMemcachedClient;
    /**
     * Expiry in seconds, passed with every set; expiry on the server does not remove the key from
     * the local set.
     */
    private static final int       EXPIRED_TIME       = 1800;

    public XMemcachedCache(String name, XMemcachedClient xMemcachedClient) {
        this.name = name;
        this.xMemcachedClient = xMemcachedClient;
    }

    public String getName() {
        return this.name;
    }

    public int size() {
        return keys.size();
    }

    public void put(String key, T value) throws CacheException {
        // A null value is treated as a removal and is never stored.
        if (value == null) {
            remove(key);
        } else {
            try {
                xMemcachedClient.set(createKey(key), EXPIRED_TIME, value);
                // The key is recorded only after the set call returns without throwing.
                keys.add(key);
            } catch (Exception e) {
                throw new CacheException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public T get(String key) throws CacheException {
        try {
            return (T) xMemcachedClient.get(createKey(key));
        } catch (Exception e) {
            throw new CacheException(e);
        }
    }

    public void remove(String key) throws CacheException {
        try {
            xMemcachedClient.delete(createKey(key));
            keys.remove(key);
        } catch (Exception e) {
            throw new CacheException(e);
        }
    }

    public void clear() throws CacheException {
        // The iterator walks a snapshot, so removing inside the loop is allowed; the first failed
        // delete stops the loop, and that key and all later keys stay recorded.
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                xMemcachedClient.delete(createKey(key));
            } catch (Exception e) {
                throw new CacheException(e);
            }
            keys.remove(key);
        }
    }

    private String createKey(String key) {
        // A cache named "user" and key "42" give the memcached key "user_42".
        return getName() + "_" + key;
    }

}
