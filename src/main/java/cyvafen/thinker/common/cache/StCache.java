package cyvafen.thinker.common.cache;

import java.util.Map;

/**
 * 本地缓存
 * 类似于Application scope 范围是全局的，所有人 的都一样
 */
public interface StCache {

    /**
     * 判断某个namespace中是否包括指定的key
     *
     * @param nameSpace 命名空间
     * @param key       键
     * @return true:包含  false:不包含
     */
    boolean containsKey(String nameSpace, String key);

    /**
     * 从某个namespace中获取key对应的值
     *
     * @param nameSpace 命名空间
     * @param key       键
     * @return {@link Object}
     */
    Object get(String nameSpace, String key);

    /**
     * 往某个namespace中添加key=value
     *
     * @param nameSpace 命名空间
     * @param key       键
     * @param value     值
     */
    Object put(String nameSpace, String key, Object value);

    /**
     * 往某个namespace中添加map
     *
     * @param nameSpace
     * @param valus     {@link Map}
     */
    void putAll(String nameSpace, Map<String, Object> valus);

    /**
     * 从某个namespace中删除key
     *
     * @param key       键
     * @param nameSpace 命名空间
     */
    Object remove(String nameSpace, Object key);

    /**
     * 清空某个空间
     *
     * @param nameSpace 命名空间
     */
    void clear(String nameSpace);
}
