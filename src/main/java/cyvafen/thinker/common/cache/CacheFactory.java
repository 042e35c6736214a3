/*
 * Hands out one CacheWrapper per name, created on first request and reused after, and holds the
 * single static strategy those wrappers use to build their real cache.
 */
package cyvafen.thinker.common.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建获取cache实例的工厂方法
 *
 */
public class CacheFactory {


    static CacheStrategy strategy;

    static Map<String,Cache> cacheMap = new HashMap<>();

    /**
     * 创建一个{@link Cache} 实例
     *  @param name
     * */
    public static <T> Cache<T> createCache( String name) {
        Cache cache = cacheMap.get(name);
        if(cache == null){
            cache = new CacheWrapper(name);
            cacheMap.put(name,cache);
        }
        return cache;
    }

    public void setStrategy(CacheStrategy strategy) {
        // Null always passes, so a set strategy can be cleared and replaced; a second non-null
        // value throws.
        if(strategy == null || CacheFactory.strategy == null){
            CacheFactory.strategy = strategy;
        }else{
            throw new IllegalArgumentException("不可多次设置 cacheStrategy");
        }

    }
}
