/*
 * Loads an XML DOM from either a URL or a file path, choosing by StResourceUtils.isUrl, and
 * reports every failure as a single checked MessageParseException.
 */
package cyvafen.thinker.common.util.xml;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import cyvafen.thinker.common.error.MessageParseException;
import cyvafen.thinker.common.util.StResourceUtils;

public abstract class StDomUtils {

    /**
     * Parses the XML at location, a URL or a file path. Any failure becomes MessageParseException.
     */
    public static Document generateDocument(String location) throws MessageParseException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // A string such as file:/tmp/m.xml parses as a URL, while /tmp/m.xml has no protocol
            // and is read as a File.
            if (StResourceUtils.isUrl(location)) {
                return factory.newDocumentBuilder().parse(location);
            }
            return factory.newDocumentBuilder().parse(new File(location));
        } catch (Exception e) {
            throw new MessageParseException("can't parse xml: " + location, e);
        }
    }
}
