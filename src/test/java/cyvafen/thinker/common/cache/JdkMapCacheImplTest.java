package cyvafen.thinker.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class JdkMapCacheImplTest {

    @Test
    public void namespacesAreSharedAndKeptApart() {
        StCache one = new JdkMapCacheImpl();
        StCache other = new JdkMapCacheImpl();
        one.put(" ", "k", "default");
        one.put("users", "k", "user");
        one.putAll("orders", Collections.<String, Object>singletonMap("k", "order"));
        assertEquals("default", other.get(null, "k"));
        assertEquals("user", other.get("users", "k"));
        assertEquals("order", other.get("orders", "k"));
        assertFalse(other.containsKey("unknown", "k"));

        other.remove("users", "k");
        assertNull(one.get("users", "k"));
        one.clear("orders");
        assertFalse(one.containsKey("orders", "k"));
        one.put("orders", "k2", "again");
        assertTrue(other.containsKey("orders", "k2"));
        assertEquals("default", one.get("", "k"));
    }
}
