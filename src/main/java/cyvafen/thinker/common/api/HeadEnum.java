/*
 * Pairs each status code from Constants with its display text and turns a constant into a response
 * Head through newHead. The code and text sit in mutable fields on the shared enum constants, so a
 * setter call changes them for every later user in the JVM. PARAM_EMPTY and PARAM_ERROR carry the
 * same text under 506 and 515.
 */
package cyvafen.thinker.common.api;

public enum HeadEnum {
    /**
     * 京东联盟成功
     */
    JDLS_SUCCEED(Constants.JDLS_STATUS_00000000,"成功"),
    /**
     * 成功
     */
    SUCCEED(Constants.STATUS_200,"成功"),

    /**
     * 无法理解请求信息
     */
    BAD_REQUEST(Constants.STATUS_400,"无法理解请求信息"),
    /**
     * 未授权
     */
    UN_AUTHORIZATION(Constants.STATUS_401,"未授权"),
    /**
     * 业务对象不存在
     */
    NOT_FOUND_BIZ(Constants.STATUS_404,"业务对象不存在"),

    REPEAT_REQUEST(Constants.STATUS_405,"重复请求"),
    /**
     * 服务异常
     */
    SERVER_ERROR(Constants.STATUS_500,"服务异常"),
    /**
     * 密码错误
     */
    PASSWORD_ERROR(Constants.STATUS_501,"密码错误"),
    /**
     * 密码重复
     */
    PASSWORD_REPEAT(Constants.STATUS_502,"更新的口令至少3次以内不能重复"),

    /**
     * 修改密码失败
     */
    MODIFY_PWD_FAILURE(Constants.STATUS_505,"修改密码失败"),
    /**
     * 输入的参数不能为空
     */
    PARAM_EMPTY(Constants.STATUS_506,"输入参数不能为空"),

    GET_CONNECT_FAILURE(Constants.STATUS_507,"获取连接失败"),

    USER_OR_PWD_WRONG(Constants.STATUS_508,"用户或者密码不正确"),
    /**
     * 登陆失败
     */
    LOGIN_FAILURE(Constants.STATUS_509,"登陆失败，请联系管理员"),

    UPLOADED_FILE_NOT_NULL(Constants.STATUS_510,"请选择要上传的文件"),
    UPLOADED_FILE_FORM_INVALIDATE(Constants.STATUS_511,"上传的文件格式不正确"),

    /**
     * 输入的参数不能为空
     */
    PARAM_ERROR(Constants.STATUS_515,"输入参数不能为空");

    private String code;
    private String msg;

    HeadEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * Changing a code here does not change the matching Constants string, so the two can then
     * differ.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Head newHead(){
        return new Head(this);
    }

    @Override
    public String toString() {
        // SUCCEED prints as {code:200,msg:成功}; values are appended without quotes.
        return new StringBuffer("{code:").append(code).append(",msg:").append(msg).append("}").toString();
    }
}
