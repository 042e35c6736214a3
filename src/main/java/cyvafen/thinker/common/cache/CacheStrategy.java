package cyvafen.thinker.common.cache;

/**
 * 缓存客户端创建策略
 */
public interface CacheStrategy<T> {
    /**
     * 创建一个{@link Cache} 实例
     *
     * @param name
     * */
    Cache<T> createCache( String name);

}
