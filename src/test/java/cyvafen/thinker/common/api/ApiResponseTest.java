/*
 * Checks how ApiResponse is built from data, a HeadResultMessage or a Result, and how it renders
 * to JSON, comparing head and body against the expected codes and Chinese messages.
 */
package cyvafen.thinker.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import cyvafen.thinker.common.message.HeadResultMessage;
import cyvafen.thinker.common.result.ResultBuilder;
import cyvafen.thinker.common.util.JsonUtils;

public class ApiResponseTest {

    @Test
    public void successRendersHeadAndListBody() {
        // Rendering and parsing back yields plain maps, so the head is compared as a map of code
        // and msg strings.
        Map json = JsonUtils.toMap(JsonUtils.fromObject(ApiResponse.success(Arrays.asList("a", "b"))));
        assertEquals(head("200", "成功"), json.get("head"));
        assertEquals(Arrays.asList("a", "b"), json.get("body"));
    }

    @Test
    public void failureWithMessageKeepsEmptyMapBody() {
        // The extra argument name does not change the message text asserted below, and the body
        // becomes an empty map rather than null.
        ApiResponse response = ApiResponse.failure(HeadResultMessage.PARAM_EMPTY, "name");
        assertEquals("506", response.getHead().getCode());
        assertEquals("输入参数不能为空", response.getHead().getMsg());
        assertEquals(Collections.emptyMap(), response.getBody());
    }

    @Test
    public void failedResultGivesMessageHeadAndNullBody() {
        ApiResponse<List<String>> response = new ApiResponse<List<String>>(
                ResultBuilder.failure().setMessage(HeadResultMessage.LOGIN_FAILURE.createMessage()).get());
        assertEquals(head("509", "登陆失败，请联系管理员"), JsonUtils.toMap(JsonUtils.fromObject(response)).get("head"));
        // A failed Result carries no body, so the envelope body stays null while the head takes
        // the Message's code and text.
        assertNull(response.getBody());
    }

    @Test
    public void headEnumGivesItsCodeAndRendersAsText() {
        Head head = HeadEnum.PASSWORD_REPEAT.newHead();
        assertEquals("502", head.getCode());
        assertEquals("更新的口令至少3次以内不能重复", head.getMsg());
        // toString renders the code and message without quotes, so its output is not JSON.
        assertEquals("{code:200,msg:成功}", HeadEnum.SUCCEED.toString());
    }

    private static Map<String, String> head(String code, String msg) {
        Map<String, String> head = new java.util.LinkedHashMap<String, String>();
        head.put("code", code);
        head.put("msg", msg);
        return head;
    }
}
