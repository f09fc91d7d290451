/*
 * Builds the exit-event parameters for switching to another login method: the shared entry
 * parameters first, then the exitIcon pair, returned as a map.
 */
package app.carplay.login.onekey

import app.account.login.core.EnterParams
import app.account.login.core.ParamsBuilder
import app.account.login.core.LoginEventParams

/**
 * 本机校验原流程-确认登录界面-退出事件-点击切换登录方式
 */
internal object ExitCloseEventParams : (ParamsBuilder) -> Map<String, String> {
    override fun invoke(builder: ParamsBuilder) = with(builder) {
        with(EnterParams) { appendEnterParams() }
        putPair(LoginEventParams.exitIcon)
    }
}
