package cyvafen.thinker.common.result;

import java.io.Serializable;

import cyvafen.thinker.common.error.Message;

/**
 * 服务层统一输出接口<br>
 * 操作成功或者失败后，返回的结果必须要实现Result
 */
public interface Result<T> extends Serializable {

    /**
     * 操作是否成功
     */
    public boolean isSuccess();

    /**
     * 返回消息<br>
     * 操作成功或者失败后，如果要详细定义返回的操作消息
     * 返回此消息
     */
    public Message getMessage();

    /**
     * 获取对象
     */
    public T getModel();

    /**
     * 返回描述信息<br>
     * 操作成功或者失败后，如果要详细定义返回的操作描述信息
     * 返回此描述
     */
    public String getDescription();

}
