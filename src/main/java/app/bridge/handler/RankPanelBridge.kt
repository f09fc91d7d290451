/*
 * Base for an "openGameRankPromotePanel" bridge handler restricted to the private permission
 * group, with nothing to release.
 */
package app.bridge.handler

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.PermissionGroup

abstract class RankPanelBridge<P : KtvMusicInfo, R> : BaseHybridHandler<P, R>() {
    @JvmField
    val methodName: String = "openGameRankPromotePanel"

    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PRIVATE

    override fun release() { }
}
