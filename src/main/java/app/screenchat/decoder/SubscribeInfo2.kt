/*
 * Holds an immutable snapshot of emoji subscription state, which
 * PrivilegeBarrageContract.observeSubscribeInfo exposes.
 */
package app.screenchat.decoder

data class SubscribeInfo2(
    val emojiList: List<EmojiItem> = ArrayList(),
    val status: Int = 0,
    val isMember: Boolean = false,
    val memberType: String = "",
    val entrance: Boolean = false,
    val entranceTab: Boolean = false
) {
    /**
     * The printed label is SubscribeInfo, not the class name, followed by all six properties.
     */
    override fun toString(): String {
        return "SubscribeInfo(emojiList=$emojiList, status=$status, isMember=$isMember, memberType=$memberType, entrance=$entrance, entranceTab=$entranceTab)"
    }
}
