/*
 * Mutable trace record of one gift message's sources, text and gift details.
 */
package live.gift.consume.report

class GiftRecord {
    var sources: MutableList<String> = ArrayList()
    var message: String = ""
    var error: ErrorInfo? = null
    var birthdayFlag: Boolean = false
    var score: Long = 0
    var extraInfo: String = ""
    var giftId: String = ""
    var senderId: String = ""

    override fun toString(): String {
        // Ends with "; " so that records can be joined; error is left out.
        return "s:" + sources + ",m:" + message + ",gid:" + giftId + ",aid:" + senderId + ",bir:" + birthdayFlag + ",sc:" + score + ",ext:" + extraInfo + "; "
    }
}
