/*
 * Builds a DefaultResult step by step: each setter writes straight into one wrapped instance and
 * returns the builder, so calls chain, and get hands back that same instance.
 */
package cyvafen.thinker.common.result;

import java.util.Collections;

import cyvafen.thinker.common.error.Message;

public class ResultBuilder<T> {

    private DefaultResult<T> result;

    public ResultBuilder() {
        this.result = new DefaultResult<T>();
    }

    public ResultBuilder(boolean success) {
        result = new DefaultResult<T>();
        result.setSuccess(success);
    }

    public ResultBuilder setMessage(Message message) {
        result.setMessage(message);
        return this;
    }

    public ResultBuilder setDescription(String description) {
        result.setDescription(description);
        return this;
    }

    public ResultBuilder setSuccess(boolean success) {
        result.setSuccess(success);
        return this;
    }

    public ResultBuilder setModel(T model) {
        result.setModel(model);
        return this;
    }

    /**
     * No copy is made, so setters called after get still change the returned result.
     */
    public Result<T> get() {
        return result;
    }

    /**
     * 成功构造函数
     */
    public static ResultBuilder success() {
        // With no model given, the model is an empty map, so getModel is not null on this path;
        // failure() does the same.
        return success(Collections.emptyMap());
    }

    /**
     * 成功构造函数
     */
    public static <T> ResultBuilder success(T model) {
        return new ResultBuilder<T>(true).setModel(model);
    }

    /**
     * 失败构造函数
     */
    public static <T> ResultBuilder failure(T model) {
        return new ResultBuilder<T>(false).setModel(model);
    }

    /**
     * 失败构造函数
     */
    public static ResultBuilder failure() {
        return failure(Collections.emptyMap());
    }

}
