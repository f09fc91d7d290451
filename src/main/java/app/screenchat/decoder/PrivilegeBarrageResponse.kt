/*
 * Holds the immutable result of sending a privilege barrage, which
 * PrivilegeBarrageContract.sendPrivilegeBarrage emits.
 */
package app.screenchat.decoder

data class PrivilegeBarrageResponse(
    val orderId: String,
    val leftDiamond: Long,
    val msgId: Long,
    val toast: String,
    val skin: Int
)
