/*
 * Defines the response-header result constants. Each is created by newMessage and gets its code
 * and text from the XML resource named after this class on first access. The createHead methods
 * turn a constant into a Head that carries its code and either the stored text, a formatted
 * version of it or replacement text.
 */
package cyvafen.thinker.common.message;

import cyvafen.thinker.common.api.Head;

public class HeadResultMessage extends ResultMessage{

    public Head createHead() {
        return new Head(getCode(), getText());
    }

    /**
     * The stored text is used as a String.format pattern, so text "missing %s" with argument "id"
     * gives "missing id".
     */
    public Head createHead(Object... args) {
        return new Head(getCode(), String.format(getText(), args));
    }

    /**
     * Keeps the constant's code but uses the given string as is, with no formatting.
     */
    public Head createTextHead(String text) {
        return new Head(getCode(), text);
    }

    /**
     * Each field's name becomes the constant's name and must equal the name attribute of a message
     * element in the XML, or loading the class's messages fails with an exception.
     */
    public static final HeadResultMessage SUCCEED = newMessage();

    public static final HeadResultMessage BAD_REQUEST = newMessage();

    public static final HeadResultMessage UN_AUTHORIZATION = newMessage();

    public static final HeadResultMessage NOT_FOUND_BIZ = newMessage();

    public static final HeadResultMessage REPEAT_REQUEST = newMessage();

    public static final HeadResultMessage SERVER_ERROR = newMessage();

    public static final HeadResultMessage PASSWORD_ERROR = newMessage();

    public static final HeadResultMessage PASSWORD_REPEAT = newMessage();

    public static final HeadResultMessage MODIFY_PWD_FAILURE = newMessage();

    public static final HeadResultMessage PARAM_EMPTY = newMessage();

    public static final HeadResultMessage GET_CONNECT_FAILURE = newMessage();

    public static final HeadResultMessage USER_OR_PWD_WRONG = newMessage();

    public static final HeadResultMessage LOGIN_FAILURE = newMessage();

    public static final HeadResultMessage UPLOADED_FILE_FORM_INVALIDATE = newMessage();

    public static final HeadResultMessage UPLOADED_FILE_NOT_NULL = newMessage();
}
