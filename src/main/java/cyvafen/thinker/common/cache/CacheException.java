/*
 * Checked exception that carries a cache client failure as its cause, with no message of its own.
 */
package cyvafen.thinker.common.cache;

/**
 * 缓存操作异常, wraps the failure of the backing cache client.
 */
public class CacheException extends Exception {
    private static final long serialVersionUID = 7381620493128476011L;

    public CacheException(Throwable cause) {
        super(cause);
    }
}
