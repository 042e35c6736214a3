package cyvafen.thinker.common.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import cyvafen.thinker.common.error.Message;

public class ResultBuilderTest {

    @Test
    public void successAndFailureSetFlagsAndModels() {
        Result<Object> success = ResultBuilder.success().get();
        assertTrue(success.isSuccess());
        assertEquals(Collections.emptyMap(), success.getModel());

        Message message = new Message("500", "服务异常");
        Result<String> failure = ResultBuilder.failure("m").setMessage(message).setDescription("d").get();
        assertFalse(failure.isSuccess());
        assertEquals("m", failure.getModel());
        assertSame(message, failure.getMessage());
        assertEquals("d", failure.getDescription());
        assertFalse(ResultBuilder.failure().get().isSuccess());
    }

    @Test
    public void defaultResultConstructorsSetSuccessFromWhatIsGiven() {
        assertTrue(new DefaultResult<String>("m").isSuccess());
        DefaultResult<String> failed = new DefaultResult<String>(new Message("404", "x"));
        assertFalse(failed.isSuccess());
        assertNull(failed.getModel());
        assertFalse(new DefaultResult<String>().isSuccess());
    }
}
