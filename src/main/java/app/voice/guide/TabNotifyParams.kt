/*
 * Report parameters fixed at construction: enter_from, tab and notify are put in that order, and
 * the map from the last put is returned.
 */
package app.voice.guide

import app.account.login.core.ParamsBuilder

class TabNotifyParams(private val enterFrom: String?, private val tab: String?, private val notify: String?) : (ParamsBuilder) -> Map<String, String> {
    override fun invoke(builder: ParamsBuilder): Map<String, String> {
        builder.putString("enter_from", enterFrom)
        builder.putString("tab", tab)
        return builder.putString("notify", notify)
    }
}
