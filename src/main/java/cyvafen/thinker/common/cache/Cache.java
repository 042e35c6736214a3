package cyvafen.thinker.common.cache;

/**
 * 缓存客户端信息
 *
 */
public interface Cache<T> {
    /**
     * 获取cache名称
     *
     * @return {@link String}
     */
    String getName();

    /**
     * 获取cache大小
     *
     *
     * @return {@link int}
     */
    int size();

    /**
     * 缓存添加元素
     *
     * @param key    {@link String}
     * @param value  {@link Object}
     * @throws CacheException
     */
    void put(String key, T value) throws CacheException;

    /**
     * 获取缓存中的元素
     *
     * @param key
     * @return {@link T}
     */
    T get(String key) throws CacheException;


    /**
     * 移除缓存中的元素
     *
     * @param key
     * @throws CacheException
     */
    void remove(String key) throws CacheException;

    /**
     * 清空缓存
     *
     * @throws CacheException
     */
    void clear() throws CacheException;
}
