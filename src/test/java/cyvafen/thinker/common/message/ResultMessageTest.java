package cyvafen.thinker.common.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class ResultMessageTest {

    public static class NoXmlResultMessage extends ResultMessage {
        public static final NoXmlResultMessage ANY = newMessage();
    }

    @Test
    public void headMessagesComeFromTheXml() {
        assertEquals("SERVER_ERROR", HeadResultMessage.SERVER_ERROR.getName());
        assertEquals("500", HeadResultMessage.SERVER_ERROR.getCode());
        assertEquals("请选择要上传的文件", HeadResultMessage.UPLOADED_FILE_NOT_NULL.getText());
        assertEquals("服务异常: disk", HeadResultMessage.SERVER_ERROR.createTextHead("服务异常: disk").getMsg());
        assertEquals("502", HeadResultMessage.PASSWORD_REPEAT.createMessage().getCode());
    }

    @Test
    public void extraFieldsAreFilledFromAttributesAndSubElements() {
        ExampleResultMessage message = ExampleResultMessage.MULTI_CHANNEL_MESSAGE_1;
        assertEquals("600", message.getCode());
        assertEquals("邮件通道发送失败", message.getText2());
        assertEquals("微信通道发送失败", message.getText3());
        assertEquals("站内信通道发送失败", message.getText4());
        assertEquals("所有通道发送失败", ExampleResultMessage.MULTI_CHANNEL_MESSAGE_2.getText());
    }

    @Test
    public void threadsReadingTheFirstCodesAllSeeThem() throws Exception {
        // each round loads this package afresh, so its messages are read for the first time
        URL[] classes = { ResultMessage.class.getProtectionDomain().getCodeSource().getLocation() };
        ExecutorService pool = Executors.newFixedThreadPool(2);
        for (int round = 0; round < 100; round++) {
            Class<?> type = new URLClassLoader(classes, getClass().getClassLoader()) {
                protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                    if (!name.startsWith(ResultMessage.class.getPackage().getName())) {
                        return super.loadClass(name, resolve);
                    }
                    synchronized (getClassLoadingLock(name)) {
                        Class<?> loaded = findLoadedClass(name);
                        return loaded != null ? loaded : findClass(name);
                    }
                }
            }.loadClass(HeadResultMessage.class.getName());
            final Method getCode = type.getMethod("getCode");
            final CyclicBarrier barrier = new CyclicBarrier(2);
            List<Future<Object>> codes = new ArrayList<Future<Object>>();
            for (String name : new String[] { "SERVER_ERROR", "PASSWORD_REPEAT" }) {
                final Object message = type.getField(name).get(null);
                codes.add(pool.submit(() -> {
                    barrier.await();
                    return getCode.invoke(message);
                }));
            }
            assertEquals("500", codes.get(0).get());
            assertEquals("502", codes.get(1).get());
        }
        pool.shutdown();
    }

    @Test
    public void subclassWithoutXmlFails() {
        try {
            NoXmlResultMessage.ANY.getCode();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("can't find /cyvafen/thinker/common/message/"));
        }
    }
}
