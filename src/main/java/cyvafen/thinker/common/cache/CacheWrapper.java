/*
 * Stands in for a named cache and forwards every call to a real cache that it asks
 * CacheFactory.strategy for on first use, so wrappers can be handed out before a strategy is set.
 */
package cyvafen.thinker.common.cache;

public class CacheWrapper<T> implements Cache<T> {
    private Cache<T> cache;
    private String name;

    public CacheWrapper(String name) {
        this.name = name;
    }

    private Cache<T> getCache() {
        // The delegate is built once and kept, so changing the strategy later does not affect this
        // wrapper; with none set, any call throws IllegalStateException.
        if(cache == null){
            if(CacheFactory.strategy == null){
                throw new IllegalStateException("未配置cache相关参数, strategy不得为空");
            }
            cache = CacheFactory.strategy.createCache( name);
        }
        return cache;
    }


    @Override
    public String getName() {
        return getCache().getName();
    }

    @Override
    public int size() {
        return getCache().size();
    }

    @Override
    public void put(String key, T value) throws CacheException {
        getCache().put(key, value);
    }

    @Override
    public T get(String key) throws CacheException {
        return getCache().get(key);
    }

    @Override
    public void remove(String key) throws CacheException {
        getCache().remove(key);
    }

    @Override
    public void clear() throws CacheException {
        getCache().clear();
    }
}
