/*
 * Gives the current time in milliseconds through a replaceable TimeGenerator, currently the system
 * clock, and keeps a per-thread request time string.
 */
package cyvafen.thinker.common.util;

public class StClockUtils {

    /**
     * 获取当前的时间戳(毫秒)
     */
    public static long currentTimeMillis() {
        return generator.currentTimeMillis();
    }
    
    
    /**
     * Each thread sees only its own value, which is null until setRequestTime runs on that thread;
     * pooled threads keep it until it is overwritten.
     */
    private static ThreadLocal<String> requestTimeLocal = new ThreadLocal<String>();
    /**
     * 设置请求时间
     * @param time
     */
    public static void setRequestTime(String time) {
        requestTimeLocal.set(time);
    }

    /**
     * 获取请求时间
     */
    public static String getRequestTime() {
        return requestTimeLocal.get();
    }
    
    

    private static TimeGenerator generator = new SystemTimeGenerator();
    
    /**
     * 获取时间的生成器
     */
    private interface TimeGenerator {

        public long currentTimeMillis();
    }

    /**
     * 系统的时间生成器
     */
    public static class SystemTimeGenerator implements TimeGenerator {

        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

}
