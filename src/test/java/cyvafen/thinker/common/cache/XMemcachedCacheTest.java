/*
 * Tests XMemcachedCache through CacheFactory against a live memcached, checking namespace-prefixed
 * keys, size, null puts, clear, and the exception raised once the server is gone.
 */
package cyvafen.thinker.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import net.rubyeye.xmemcached.XMemcachedClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import cyvafen.thinker.common.LoopbackProcess;
import cyvafen.thinker.common.cache.memcached.XMemcachedCache;
import cyvafen.thinker.common.cache.memcached.XMemcachedCacheStrategy;

/**
 * Runs against a memcached process of its own on a free loopback port.
 */
public class XMemcachedCacheTest {

    private Process memcached;
    private XMemcachedClient client;

    @Before
    public void startMemcached() throws Exception {
        int port = LoopbackProcess.freePort();
        // memcached runs as root, listens on loopback only at the chosen port, and -U 0 turns off
        // its UDP listener.
        memcached = LoopbackProcess.start(port, "memcached", "-u", "root", "-l", "127.0.0.1", "-p", String.valueOf(port), "-U", "0");
        client = new XMemcachedClient("127.0.0.1", port);
    }

    @After
    public void stopMemcached() throws Exception {
        // Resets the static factory state, because the strategy can be set only once.
        CacheFactory.cacheMap.clear();
        new CacheFactory().setStrategy(null);
        client.shutdown();
        memcached.destroy();
        memcached.waitFor();
    }

    @Test
    public void cachesThroughFactoryKeepTheirKeys() throws Exception {
        new CacheFactory().setStrategy(new XMemcachedCacheStrategy<String>(client));
        Cache<String> cache = CacheFactory.createCache(CacheNamespace.ACTIVITY);
        cache.put("42", "hello");
        cache.put("43", "world");
        assertEquals("hello", cache.get("42"));
        // The stored key is the namespace name, an underscore and the cache key, so 42 in ACTIVITY
        // becomes activity_42.
        assertEquals("hello", client.get("activity_42"));
        assertEquals(2, cache.size());

        cache.remove("42");
        assertNull(cache.get("42"));
        // Putting null deletes the entry instead of storing null, which drops size to 0.
        cache.put("43", null);
        assertNull(client.get("activity_43"));
        assertEquals(0, cache.size());

        cache.put("44", "a");
        cache.put("45", "b");
        cache.clear();
        assertEquals(0, cache.size());
        assertNull(client.get("activity_44"));
        assertNull(client.get("activity_45"));
    }

    @Test
    public void clientWithoutServerFails() throws Exception {
        Cache<String> cache = new XMemcachedCache<String>("gone", client);
        // The server is killed after the cache is built, so the client's failure must surface as
        // CacheException.
        memcached.destroy();
        memcached.waitFor();
        try {
            cache.get("42");
            fail();
        } catch (CacheException expected) {
        }
    }
}
