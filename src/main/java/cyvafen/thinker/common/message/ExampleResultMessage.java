/*
 * Declares two message constants whose name, code and text are filled from this class's XML
 * resource on first access, plus a main method that prints them. The first getName, getText or
 * getCode call on either constant loads both at once. The fields text2, text3 and text4 are set
 * only when the matching message element has attributes or child elements with those names.
 */
package cyvafen.thinker.common.message;

public class ExampleResultMessage extends ResultMessage{

    public static final ExampleResultMessage MULTI_CHANNEL_MESSAGE_1 = newMessage();

    public static final ExampleResultMessage MULTI_CHANNEL_MESSAGE_2 = newMessage();

    private String text3;

    private String text4;

    private String text2;

    public String getText3() {
        return text3;
    }

    public String getText4() {
        return text4;
    }

    public String getText2() {
        return text2;
    }

    public static void main(String[] args) throws IllegalAccessException {

        // Prints the default Object string, because no toString is overridden; the XML load
        // happens on the getName call after it.
        System.out.println(MULTI_CHANNEL_MESSAGE_1);
        System.out.println(MULTI_CHANNEL_MESSAGE_1.getName());
        System.out.println(MULTI_CHANNEL_MESSAGE_1.getText());
        System.out.println(MULTI_CHANNEL_MESSAGE_1.getText2());
        System.out.println(MULTI_CHANNEL_MESSAGE_1.getText3());
        System.out.println(MULTI_CHANNEL_MESSAGE_1.getText4());

        // The second constant was already named and populated by the load triggered through the
        // first, so the XML is not read again.
        System.out.println(MULTI_CHANNEL_MESSAGE_2.getName());
        System.out.println(MULTI_CHANNEL_MESSAGE_2.getText());
    }
}
