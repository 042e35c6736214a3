/*
 * Serializable pair of a failure code and its text, set in the constructor and never changed
 * afterwards, since there are no setters.
 */
package cyvafen.thinker.common.error;

import java.io.Serializable;

/**
 * Code and text of a failure, carried by a Result.
 */
public class Message implements Serializable {

    private static final long serialVersionUID = -3419712580931642415L;

    private String code;

    private String text;

    public Message(String code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
