/*
 * Reads message definitions from an XML document at a configured location into a map. Each message
 * element's code attribute becomes a key and its text attribute the value. A blank location, or a
 * document that fails to parse, yields an empty map instead of an exception.
 */
package cyvafen.thinker.common.error;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import cyvafen.thinker.common.util.StStringUtils;
import cyvafen.thinker.common.util.xml.StDomUtils;

public class MessageXmlDomReader {

    Logger          log = LoggerFactory.getLogger(MessageXmlDomReader.class);

    private String  xmlLocation;

    public MessageXmlDomReader() {
    };

    public MessageXmlDomReader(String xmlLocation) {
        this.xmlLocation = xmlLocation;
    }

    public Map<String, String> parserXml() {
        Map<String, String> messageMap = new HashMap<String, String>();

        if (StStringUtils.isBlank(xmlLocation)) {
            return messageMap;
        }

        Document document = null;
        try {
            document = StDomUtils.generateDocument(xmlLocation);
        } catch (MessageParseException e) {
            // The parse failure is only logged; document stays null, so the empty map is returned
            // below.
            log.error("MessageXmlDomReader parserXml error! xmlFileName:{}", xmlLocation, e);
        }

        if (document == null) {
            return messageMap;
        }
        NodeList nl = document.getElementsByTagName("message");
        int len = nl.getLength();
        for (int i = 0; i < len; i++) {
            // getElementsByTagName returns only element nodes, so this cast holds.
            Element ele = (Element) nl.item(i);
            // If a code appears twice, the text of the later element replaces the earlier one.
            messageMap.put(ele.getAttribute("code"), ele.getAttribute("text"));
        }

        return messageMap;
    }

    public void setXmlLocation(String xmlLocation) {
        this.xmlLocation = xmlLocation;
    }
}
