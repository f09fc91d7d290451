/*
 * Builds the exit-event parameters for the close button: the shared entry parameters first, then
 * the exitClickX pair, returned as a map.
 */
package app.carplay.login.onekey

import app.account.login.core.EnterParams
import app.account.login.core.ParamsBuilder
import app.account.login.core.LoginEventParams

/**
 * 本机校验原流程-确认登录界面-退出-关闭按按钮
 */
internal object ExitEventParams : (ParamsBuilder) -> Map<String, String> {
    override fun invoke(builder: ParamsBuilder) = with(builder) {
        with(EnterParams) { appendEnterParams() }
        putPair(LoginEventParams.exitClickX)
    }
}
