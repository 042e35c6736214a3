/*
 * Tests CacheFactory's static strategy and its per-namespace cache registry with the local, no-op
 * and unset strategies, plus LocalCache's null handling in its two modes.
 */
package cyvafen.thinker.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;

import cyvafen.thinker.common.cache.local.LocalCache;
import cyvafen.thinker.common.cache.local.LocalCacheStrategy;
import cyvafen.thinker.common.cache.noop.NoopCacheStrategy;

public class CacheFactoryTest {

    @After
    public void resetFactory() {
        // The registry and strategy are static, and a second setStrategy throws, so each test must
        // clear both or the next test's setup fails.
        CacheFactory.cacheMap.clear();
        new CacheFactory().setStrategy(null);
    }

    @Test(expected = IllegalStateException.class)
    public void cacheWithoutStrategyFailsOnFirstUse() throws Exception {
        // Creating a cache succeeds without a strategy; the failure only comes on the first
        // operation.
        CacheFactory.createCache(CacheNamespace.ACTIVITY).get("42");
    }

    @Test
    public void localStrategyCachesByName() throws Exception {
        new CacheFactory().setStrategy(new LocalCacheStrategy<String>());
        Cache<String> cache = CacheFactory.createCache(CacheNamespace.ACTIVITY);
        // Asking again for the same namespace returns the identical instance from the registry.
        assertSame(cache, CacheFactory.createCache(CacheNamespace.ACTIVITY));
        cache.put("42", "hello");
        cache.put("43", "world");
        assertEquals("hello", cache.get("42"));
        cache.remove("42");
        assertNull(cache.get("42"));
        // After 42 is removed only 43 remains, so size is 1.
        assertEquals(1, cache.size());
        cache.clear();
        assertEquals(0, cache.size());
    }

    @Test(expected = IllegalArgumentException.class)
    public void strategyCanBeSetOnlyOnce() {
        new CacheFactory().setStrategy(new LocalCacheStrategy<String>());
        new CacheFactory().setStrategy(new NoopCacheStrategy<String>());
    }

    @Test
    public void noopCacheKeepsNothing() throws Exception {
        new CacheFactory().setStrategy(new NoopCacheStrategy<String>());
        Cache<String> cache = CacheFactory.createCache(CacheNamespace.FEEDBACK);
        cache.put("1", "x");
        assertNull(cache.get("1"));
        assertEquals(0, cache.size());
    }

    @Test
    public void onlyNonConcurrentLocalCacheTakesNull() throws Exception {
        // The boolean selects a concurrent map; only the non-concurrent cache stores a null value,
        // while the concurrent one throws NullPointerException.
        LocalCache<String> plain = new LocalCache<String>(false, "plain");
        plain.put("1", null);
        assertEquals(1, plain.size());
        try {
            new LocalCache<String>(true, "concurrent").put("1", null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
