/*
 * StException subtype for form parsing failures, with four constructors that each pass their
 * arguments unchanged to StException.
 */
package cyvafen.thinker.common.exception;

public class FormParseException extends StException {
	private static final long serialVersionUID = -6802183053981020321L;
	public FormParseException() {
        super();
    }

    public FormParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public FormParseException(String message) {
        super(message);
    }

    public FormParseException(Throwable cause) {
        super(cause);
    }
}
