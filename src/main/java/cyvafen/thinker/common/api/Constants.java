/*
 * String status codes used for response heads; HeadEnum pairs each documented one with its text.
 * The eight-zero code is a second success code beside 200, and codes from 501 upward label
 * business failures such as wrong passwords, failed connections or bad uploads.
 */
package cyvafen.thinker.common.api;

/**
 * 常量类
 */
public class Constants {
    /**
     * 京东联盟成功
     */
    public static final String JDLS_STATUS_00000000 = "00000000";
    /**
     * 200 成功
     */
    public static final String STATUS_200 = "200";
    /**
     *  400 无法理解请求信息
     */
    public static final String STATUS_400 = "400";
    /**
     *  401 未授权
     */
    public static final String STATUS_401 = "401";
    /**
     *  404 业务对象不存在
     */
    public static final String STATUS_404 = "404";
    /**
     *  405 重复请求
     */
    public static final String STATUS_405 = "405";
    /**
     *  500 服务异常
     */
    public static final String STATUS_500 = "500";
    /**
     *  501 密码错误
     */
    public static final String STATUS_501 = "501";
    /**
     *  502 更新的口令至少3次以内不能重复
     */
    public static final String STATUS_502 = "502";

    /**
     *  505 修改密码失败
     */
    public static final String STATUS_505 = "505";
    /**
     *  506 输入参数不能为空
     */
    public static final String STATUS_506 = "506";
    /**
     *  507 获取连接失败
     */
    public static final String STATUS_507 = "507";
    /**
     *  508 用户或者密码不正确
     */
    public static final String STATUS_508 = "508";
    /**
     *  509 登陆失败，请联系管理员
     */
    public static final String STATUS_509 = "509";
    /**
     *  510 请选择要上传的文件
     */
    public static final String STATUS_510 = "510";
    /**
     *  511 上传的文件格式不正确
     */
    public static final String STATUS_511 = "511";
    /**
     *  515 输入参数不能为空
     */
    public static final String STATUS_515 = "515";

    /**
     * 599 and 601 have no HeadEnum constant, so no text is paired with them in this package.
     */
    public static final String STATUS_599 = "599";

    public static final String STATUS_601 = "601";
}
