/*
 * Carries one service outcome as a mutable bean: a success flag, a single typed model, a
 * description and an error Message, read through the Result interface. Every argument-taking
 * constructor funnels into the four-argument one, so they differ only in which fields they fill
 * and whether success starts true.
 */
package cyvafen.thinker.common.result;

import cyvafen.thinker.common.error.Message;

/**
 * 默认的结果默认<br>
 * 服务处理的输出只可以有一个,使用model(T model)泛型来保证二个结果
 *
 * @param <T>
 */
public class DefaultResult<T> implements Result<T> {

    private static final long serialVersionUID = 250352606421600766L;

    /** 结果成功标志 */
    private boolean success = false;

    /** 结果的对象 */
    private T model;

    /** 结果的描述 */
    private String description;

    /** 错误信息 */
    private Message message;

    /**
     * Leaves success false and every other field null, for callers that fill it in through the
     * setters.
     */
    public DefaultResult() {}

    /**
     * A model alone means the call succeeded; message and description stay null.
     */
    public DefaultResult(T model) {
        this(true, null, model, null);
    }

    public DefaultResult(boolean success) {
        this(success, null, null, null);
    }

    public DefaultResult(T model, String description) {
        this(true, null, model, description);
    }

    /**
     * 用于初始为错误的构造函数
     * @param msg
     */
    public DefaultResult(Message msg) {
        // Only the message is set, and success is forced to false.
        this(false, msg, null, null);
    }

    public DefaultResult(boolean success, Message message, T model, String description) {
        this.success = success;
        this.message = message;
        this.model = model;
        this.description = description;
    }

    /**
     * 默认是false
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 使用泛型来保证二个结果
     */
    @Override
    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 如果存在错误的话,返回此对象
     * @return Message
     */
    @Override
    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
