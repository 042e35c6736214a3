/*
 * StException subtype for field translation failures; each constructor passes its message and
 * cause straight to the matching StException constructor.
 */
package cyvafen.thinker.common.exception;

public class FieldTranslateException extends StException {
	private static final long serialVersionUID = 1325787561734890858L;
	public FieldTranslateException() {
        super();
    }

    public FieldTranslateException(String message, Throwable cause) {
        super(message, cause);
    }

    public FieldTranslateException(String message) {
        super(message);
    }

    public FieldTranslateException(Throwable cause) {
        super(cause);
    }
}
