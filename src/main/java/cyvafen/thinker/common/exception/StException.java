/*
 * Checked base exception with the four usual constructors, so callers may pass a message, a cause,
 * both or neither.
 */
package cyvafen.thinker.common.exception;

/**
 * Checked parent of the library's exceptions. The message and cause are optional.
 */
public class StException extends Exception {
    private static final long serialVersionUID = -2384167437206521306L;

    public StException() {
        super();
    }

    public StException(String message, Throwable cause) {
        super(message, cause);
    }

    public StException(String message) {
        super(message);
    }

    public StException(Throwable cause) {
        super(cause);
    }
}
