/*
 * Lists the passport endpoints used by the one-key and SMS login flows, pairing each request URL
 * with a string key.
 */
package app.account.login.core

/**
 * XIAODU_ONE_KEY_LOGIN and ONE_KEY_LOGIN_CHECK_SELF share one URL and differ only in sloKey.
 */
enum class LoginApi(val url: String, val sloKey: String){
    // 判断该手机号是否为新用户
    MOBILE_REGISTER_CHECK("https://api.example/passport/auth/mobile_register_check/", "mobile_register_check"),
    // 小度新一键登录
    XIAODU_ONE_KEY_LOGIN("https://api.example/passport/auth/mobile_auth_login/", "xiaodu_onekey_login"),
    // 发送验证码
    ONE_KEY_LOGIN_SEND_SMS("https://api.example/passport/mobile/send_code/v1/", "one_key_login_send_sms"),
    // 登录
    ONE_KEY_LOGIN_SMS_LOGIN("https://api.example/passport/mobile/sms_login/", "one_key_login_sms_login"),
    // MOBILE_AUTH_LOGIN一键登录自验证
    ONE_KEY_LOGIN_CHECK_SELF("https://api.example/passport/auth/mobile_auth_login/", "one_key_login_check_self"),
}
