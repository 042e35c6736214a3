/*
 * Builds the head-plus-body envelope returned by API calls: the head carries a code and text, the
 * body a generic payload. Instances come from the constructors, from buildWithResult, or from
 * static factories that chain the fluent head and body setters. A Result is mapped by isSuccess:
 * success gives the HeadEnum.SUCCEED head with the model as body, and failure copies the Message
 * code and text into the head. The factories default the body to an empty map.
 */
package cyvafen.thinker.common.api;

import java.util.Collections;

import cyvafen.thinker.common.error.Message;
import cyvafen.thinker.common.message.HeadResultMessage;
import cyvafen.thinker.common.message.ResultMessage;
import cyvafen.thinker.common.result.Result;

public class ApiResponse<T> {

    private Head head;

    private T body;

    public ApiResponse() {
    }

    public ApiResponse(Head head, T body) {
        this.head = head;
        this.body = body;
    }

    public ApiResponse(Head head) {
        this.head = head;
    }

    /**
     * A failed result sets only the head, so body stays null here, unlike failure(), which gives
     * an empty map.
     */
    public ApiResponse(Result<T> result) {
        if(result.isSuccess()) {
            head(new Head(HeadEnum.SUCCEED));
            body(result.getModel());
        } else {
            Message message = result.getMessage();
            head(new Head(message.getCode(), message.getText()));
        }
    }

    public ApiResponse<T> buildWithResult(Result<T> result) {
        if(result.isSuccess()) {
            head(new Head(HeadEnum.SUCCEED));
            body(result.getModel());
        } else {
            Message message = result.getMessage();
            head(new Head(message.getCode(), message.getText()));
        }
        return this;
    }

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public ApiResponse head(Head head) {
        setHead(head);
        return this;
    }

    public ApiResponse body(T body) {
        setBody(body);
        return this;
    }

    public static <T> ApiResponse create(boolean success) {
        return success ? success() : failure();
    }

    public static <T> ApiResponse success(T model) {
        ApiResponse apiResponse = new ApiResponse();
        return apiResponse.head(HeadResultMessage.SUCCEED.createHead()).body(model);
    }

    public static <T> ApiResponse success() {
        return success(Collections.emptyMap());
    }

    public static <T> ApiResponse failure() {
        return new ApiResponse(HeadResultMessage.SERVER_ERROR.createHead()).body(Collections.emptyMap());
    }

    /**
     * Starts from failure() so the body is an empty map, then swaps its server-error head for the
     * message's code and the text built from args.
     */
    public static <T> ApiResponse failure(ResultMessage message, Object... args) {
        return failure().head(new Head(message.getCode(), message.getTextMessage(args)));
    }

}
