/*
 * Base for a "gameCpOpenGame" bridge handler open to the public permission group; it has nothing
 * to release, and subclasses do the handling.
 */
package app.bridge.handler

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.PermissionGroup

abstract class GameCpOpenGameBridge<P : GameInfo, R : GameCpResponse> : BaseHybridHandler<P, R>() {
    @JvmField
    val methodName: String = "gameCpOpenGame"

    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PUBLIC

    override fun release() { }
}
