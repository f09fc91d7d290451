/*
 * Mutable snapshot of a cross-room PK: its state, which starts as DISABLED, its battle detail and
 * a time value.
 */
package app.live.pk.link

import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.model3.BattleDetail

data class LinkPkState(
    var state: LinkCrossRoomDataHolder.PkState = LinkCrossRoomDataHolder.PkState.DISABLED,
    var linkInfo: BattleDetail? = null,
    var now: Long = 0
)
