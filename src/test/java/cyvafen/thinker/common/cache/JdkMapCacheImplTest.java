/*
 * Tests JdkMapCacheImpl's namespaced store: entries are visible across instances, blank and null
 * namespaces fall into one default, and concurrent writers to a fresh namespace lose nothing.
 */
package cyvafen.thinker.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class JdkMapCacheImplTest {

    @Test
    public void namespacesAreSharedAndKeptApart() {
        StCache one = new JdkMapCacheImpl();
        StCache other = new JdkMapCacheImpl();
        // A whitespace namespace, null and the empty string all reach the same default namespace,
        // as the later gets with null and the empty string show.
        one.put(" ", "k", "default");
        one.put("users", "k", "user");
        one.putAll("orders", Collections.<String, Object>singletonMap("k", "order"));
        assertEquals("default", other.get(null, "k"));
        assertEquals("user", other.get("users", "k"));
        assertEquals("order", other.get("orders", "k"));
        assertFalse(other.containsKey("unknown", "k"));

        other.remove("users", "k");
        assertNull(one.get("users", "k"));
        // A cleared namespace still accepts new entries, and other instances see them.
        one.clear("orders");
        assertFalse(one.containsKey("orders", "k"));
        one.put("orders", "k2", "again");
        assertTrue(other.containsKey("orders", "k2"));
        assertEquals("default", one.get("", "k"));
    }

    @Test
    public void threadsFillingNewNamespacesKeepEachOthersEntries() throws Exception {
        final StCache cache = new JdkMapCacheImpl();
        final CyclicBarrier barrier = new CyclicBarrier(4);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<?>> writers = new ArrayList<Future<?>>();
        for (int t = 0; t < 4; t++) {
            final String key = "k" + t;
            writers.add(pool.submit(() -> {
                for (int round = 0; round < 50000; round++) {
                    // The barrier releases all four threads together each round, so they race to
                    // create the namespace for that round at once; the 10-second timeout fails a
                    // stuck run instead of hanging.
                    barrier.await(10, TimeUnit.SECONDS);
                    cache.put("race" + round, key, key);
                }
                return null;
            }));
        }
        for (Future<?> writer : writers) {
            writer.get();
        }
        pool.shutdown();
        // Every thread's key must survive in every round's namespace, or one thread's namespace
        // creation replaced another's map.
        for (int round = 0; round < 50000; round++) {
            for (int t = 0; t < 4; t++) {
                assertEquals("k" + t, cache.get("race" + round, "k" + t));
            }
        }
    }
}
