package cyvafen.thinker.common.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ResultMessageTest {

    public static class NoXmlResultMessage extends ResultMessage {
        public static final NoXmlResultMessage ANY = newMessage();
    }

    @Test
    public void headMessagesComeFromTheXml() {
        assertEquals("SERVER_ERROR", HeadResultMessage.SERVER_ERROR.getName());
        assertEquals("500", HeadResultMessage.SERVER_ERROR.getCode());
        assertEquals("请选择要上传的文件", HeadResultMessage.UPLOADED_FILE_NOT_NULL.getText());
        assertEquals("服务异常: disk", HeadResultMessage.SERVER_ERROR.createTextHead("服务异常: disk").getMsg());
        assertEquals("502", HeadResultMessage.PASSWORD_REPEAT.createMessage().getCode());
    }

    @Test
    public void extraFieldsAreFilledFromAttributesAndSubElements() {
        ExampleResultMessage message = ExampleResultMessage.MULTI_CHANNEL_MESSAGE_1;
        assertEquals("600", message.getCode());
        assertEquals("邮件通道发送失败", message.getText2());
        assertEquals("微信通道发送失败", message.getText3());
        assertEquals("站内信通道发送失败", message.getText4());
        assertEquals("所有通道发送失败", ExampleResultMessage.MULTI_CHANNEL_MESSAGE_2.getText());
    }

    @Test
    public void subclassWithoutXmlFails() {
        try {
            NoXmlResultMessage.ANY.getCode();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("can't find /cyvafen/thinker/common/message/"));
        }
    }
}
