/*
 * Unchecked, since it extends RuntimeException, so callers need not declare it; its four
 * constructors only pass message and cause to the superclass.
 */
package cyvafen.thinker.common.exception;

public class UnknownHardwareAddressException extends RuntimeException {
    public UnknownHardwareAddressException() {
    }

    public UnknownHardwareAddressException(String message) {
        super(message);
    }

    public UnknownHardwareAddressException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnknownHardwareAddressException(Throwable cause) {
        super(cause);
    }
}
