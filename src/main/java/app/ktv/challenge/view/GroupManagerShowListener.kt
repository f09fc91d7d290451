/*
 * Stateless singleton whose a() override does nothing; showGroupDetail passes it as a listener.
 */
package app.ktv.challenge.view

import com.bytedance.android.livehostapi.platform.IHostAction

object GroupManagerShowListener : IHostAction.b {
    override fun a() {}
}
