/*
 * Handles a private-permission bridge call for a PK task card by stopping the current PK when a PK
 * service instance exists. The event's contents are not read.
 */
package app.live.interact.link

import app.live.interact.TaskCardEvent
import g.a.a.b.a.r.callback.PkService
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

class UsePkTaskCardMethod: BaseHybridHandler<TaskCardEvent, Any>() {
    @JvmField
    val cardName: String = "usePKTaskCard"

    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PRIVATE


    override fun handle(params: TaskCardEvent, bridgeContext: BridgeContext) {
        PkService.provider.getInstance()?.stopPk()
    }

    override fun release() {
    }
}
