/*
 * Holds the status half of an ApiResponse: a code and message pair, set directly or copied from a
 * HeadEnum constant.
 */
package cyvafen.thinker.common.api;

/**
 * Status part of an ApiResponse: a string code and its display message.
 */
public class Head {

    private String code;

    private String msg;

    public Head() {
    }

    public Head(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Copies the constant's code and message once at construction; setters change only this Head
     * afterwards.
     */
    public Head(HeadEnum headEnum) {
        this(headEnum.getCode(), headEnum.getMsg());
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
