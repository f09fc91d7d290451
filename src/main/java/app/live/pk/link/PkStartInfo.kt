/*
 * A plain PkMessage holder for battle detail, finish info, a finish message and server time. As a
 * non-data class, it compares by identity.
 */
package app.live.pk.link

import app.live.model3.BattleDetail
import app.live.model3.BattleFinishInfo
import app.live.message.SytaToBattleFinishMessage

class PkStartInfo(
    var linkInfo: BattleDetail?,
    var sytaToBattleMessage: BattleFinishInfo?,
    var battleConfig: SytaToBattleFinishMessage?,
    var serverTime: Long
): PkMessage
