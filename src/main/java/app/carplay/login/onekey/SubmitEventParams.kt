/*
 * Builds the submit-event parameters for switching login method: the shared entry parameters
 * first, then the sendDirect pair, returned as a map.
 */
package app.carplay.login.onekey

import app.account.login.core.EnterParams
import app.account.login.core.ParamsBuilder
import app.account.login.core.LoginEventParams

/**
 * 本机校验原流程-确认登录界面-提交事件-点击切换登录方式
 */
internal object SubmitEventParams : (ParamsBuilder) -> Map<String, String> {
    override fun invoke(builder: ParamsBuilder) = with(builder) {
        with(EnterParams) { appendEnterParams() }
        putPair(LoginEventParams.sendDirect)
    }
}
