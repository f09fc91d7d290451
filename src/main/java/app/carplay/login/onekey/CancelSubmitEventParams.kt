/*
 * Builds the submit-event parameters for the cancel button: the shared entry parameters first,
 * then the clickRefuse pair, and returns the resulting map.
 */
package app.carplay.login.onekey

import app.account.login.core.EnterParams
import app.account.login.core.ParamsBuilder
import app.account.login.core.LoginEventParams

/**
 * 本机校验原流程-确认登录界面-提交事件-点击取消登录按钮
 */
internal object CancelSubmitEventParams : (ParamsBuilder) -> Map<String, String> {
    override fun invoke(builder: ParamsBuilder) = with(builder) {
        with(EnterParams) { appendEnterParams() }
        putPair(LoginEventParams.clickRefuse)
    }
}
