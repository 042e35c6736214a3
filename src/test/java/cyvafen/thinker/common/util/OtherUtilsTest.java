package cyvafen.thinker.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.NetworkInterface;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import cyvafen.thinker.common.exception.UnknownHardwareAddressException;

public class OtherUtilsTest {

    @Test
    public void propertiesFileGivesValuesOrNull() {
        PropertiesUtils properties = new PropertiesUtils("test.properties");
        assertEquals("张三", properties.getString("app.name"));
        assertNull(properties.getString("missing.key"));
        assertNull(new PropertiesUtils("missing.properties").getString("app.name"));
    }

    @Test
    public void clockAndRequestTimePerThread() throws Exception {
        long before = System.currentTimeMillis();
        long now = StClockUtils.currentTimeMillis();
        assertTrue(before <= now && now <= System.currentTimeMillis());
        StClockUtils.setRequestTime("20240102030405");
        AtomicReference<String> seen = new AtomicReference<String>("unset");
        Thread other = new Thread(() -> {
            seen.set(StClockUtils.getRequestTime());
            StClockUtils.setRequestTime("other");
        });
        other.start();
        other.join();
        assertNull(seen.get());
        assertEquals("20240102030405", StClockUtils.getRequestTime());
    }

    @Test
    public void hardwareAddressIsEth0s() throws Exception {
        NetworkInterface eth0 = NetworkInterface.getByName("eth0");
        byte[] address = eth0 == null ? null : eth0.getHardwareAddress();
        if (address == null) {
            try {
                NetworkUtils.getHardwareAddress();
                fail();
            } catch (UnknownHardwareAddressException expected) {
            }
        } else {
            StringBuilder expected = new StringBuilder();
            for (byte b : address) {
                expected.append(expected.length() == 0 ? "" : "-").append(String.format("%02X", b));
            }
            assertEquals(expected.toString(), NetworkUtils.getHardwareAddress());
        }
    }
}
