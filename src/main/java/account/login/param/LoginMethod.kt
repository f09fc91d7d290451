package account.login.param

/**
 * DEFAULT is the method used when a LoginParam names none.
 */
enum class LoginMethod {
    DEFAULT, //默认
    QR_CODE, //二维码登录
    ONE_KEY, //一键登录
    PHONE_SMS, //短信登录
    PHONE_PASSWORD //密码登录
}
