/*
 * Maps each way a red packet can end to its string code.
 */
package app.redpacket

enum class RedPacketEndReason(private val reason: String) {
    Empty("grab_over"),
    Expired("disappear");

    val reasonString: String
        get() = reason
}
