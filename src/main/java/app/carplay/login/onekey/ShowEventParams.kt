/*
 * Builds the show-event parameters from the shared entry parameters alone, with no extra pair
 * added.
 */
package app.carplay.login.onekey

import app.account.login.core.EnterParams
import app.account.login.core.ParamsBuilder

/**
 * 本机校验原流程-确认登录界面-展示
 */
internal object ShowEventParams : (ParamsBuilder) -> Map<String, String> {
    override fun invoke(builder: ParamsBuilder) = with(builder) {
        with(EnterParams) { appendEnterParams() }
    }
}
