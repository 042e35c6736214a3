/*
 * Tests that MessageCreator formats a template from messages.xml by code with an argument, and
 * that MessageXmlDomReader returns an empty map for a blank path or an unparsable file.
 */
package cyvafen.thinker.common.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class MessageCreatorTest {

    @Test
    public void formatsTemplateByCode() throws Exception {
        String location = new File(getClass().getResource("/messages.xml").toURI()).getPath();
        MessageCreator creator = new MessageCreator(new MessageXmlDomReader(location));
        creator.init();
        assertEquals("用户 tom 不存在", creator.getMessageTextByCode("1001", "tom"));
    }

    @Test
    public void blankOrUnparsableLocationGivesEmptyMap() throws Exception {
        assertTrue(new MessageXmlDomReader(" ").parserXml().isEmpty());
        // An empty temp file is not valid XML, so parsing fails and yields the empty map instead
        // of an exception.
        File bad = File.createTempFile("bad", ".xml");
        bad.deleteOnExit();
        assertTrue(new MessageXmlDomReader(bad.getPath()).parserXml().isEmpty());
    }
}
