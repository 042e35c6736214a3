/*
 * A cache that stores nothing: put, remove and clear do nothing, get always returns null and size
 * is always zero, so every lookup misses.
 */
package cyvafen.thinker.common.cache.noop;

import cyvafen.thinker.common.cache.Cache;
import cyvafen.thinker.common.cache.CacheException;

/**
 * 不使用缓存
 */
public class NoopCache<T>  implements Cache<T>{
	@Override
	public String getName() {
		// No name is kept, so this returns null.
		return null;
	}

	@Override
	public int size() {
		return 0;
	}

	@Override
	public void put(String key, T value) throws CacheException {

	}

	@Override
	public T get(String key) throws CacheException {
		return null;
	}

	@Override
	public void remove(String key) throws CacheException {

	}

	@Override
	public void clear() throws CacheException {

	}
}
