/*
 * Stateless singleton whose a() override does nothing; showGroupDetail passes it as a listener.
 */
package app.ktv.challenge.view

import com.bytedance.android.livehostapi.platform.IHostAction

object GroupManagerDismissListener : IHostAction.c {
    override fun a() {}
}
