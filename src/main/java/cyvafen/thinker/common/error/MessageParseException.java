/*
 * Checked exception whose message names the XML location that failed, with the parser error kept
 * as the cause.
 */
package cyvafen.thinker.common.error;

/**
 * Thrown when an XML document can't be read or parsed.
 */
public class MessageParseException extends Exception {
    private static final long serialVersionUID = 5204213765468313309L;

    public MessageParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
