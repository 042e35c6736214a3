/*
 * Turns message codes into formatted text. It uses a code-to-text map that init loads once from
 * the reader, or an empty map when no reader is set.
 */
package cyvafen.thinker.common.error;

import java.util.HashMap;
import java.util.Map;

public class MessageCreator {
    private Map<String, String> messageMap;
    private MessageXmlDomReader messageXmlReader;

    public MessageCreator() {
    }

    public MessageCreator(MessageXmlDomReader messageXmlReader) {
        this.messageXmlReader = messageXmlReader;
    }

    /**
     * Must run before getMessageTextByCode, and again after any setMessageXmlReader call, because
     * the map is built only here.
     */
    public void init() {
        if (null != messageXmlReader) {
            messageMap = messageXmlReader.parserXml();
        } else {
            messageMap = new HashMap<String, String>();
        }
    }

    public String getMessageTextByCode(String code, Object... args) {
        String text = messageMap.get(code);
        // The stored text is a format pattern: "Field %s is required" with the argument "name"
        // gives "Field name is required".
        return String.format(text, args);
    }

    public void setMessageXmlReader(MessageXmlDomReader messageXmlReader) {
        this.messageXmlReader = messageXmlReader;
    }
}
