/*
 * Yes/no queries on the room's type and modes, plus integer values for its multi state, score open
 * target and KTV right margin.
 */
package app.live.interact.height

interface RoomTypeQuery {
    fun isPkRoom(): Boolean
    fun isRoomEnabled(): Boolean
    fun isMultiStateOn(): Boolean
    fun isVoiceRoom(): Boolean
    fun isMultiKtvNewStyle(): Boolean
    fun isScoreOpen(): Boolean
    fun isDrawGuessOn(): Boolean
    fun isMediaRoom(): Boolean
    fun isMultiRoomPkOn(): Boolean
    fun isMultiAnchorRoom(): Boolean
    fun getMultiStateFlag(): Int
    fun getScoreOpenTargetValue(): Int
    fun getKtvRightMargin(): Int
    fun getMultiStateType(): Int
}
