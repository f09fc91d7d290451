package app.text.parse

/**
 * Text colours and options that a piece list carries into rendering (PieceList.spanDecorator);
 * message types subclass it to set their own colours. A zero colour means "not set".
 */
open class ParseConfig {
    /** Colour of plain string pieces and of the message's base text. */
    @JvmField var stringColor: Int = 0
    @JvmField var userColor: Int = 0
    @JvmField var giftColor: Int = 0
    @JvmField var patternColor: Int = 0
    /** Colour of string pieces whose format asks for highlighting. */
    @JvmField var highlightColor: Int = 0
    /** With isSelfPronoun, a user piece of this user shows the self pronoun instead of the name. */
    @JvmField var selfUserId: Long = 0L
    @JvmField var isSelfPronoun: Boolean = false
    @JvmField var showSafeNickName: Boolean = false
    @JvmField var maxLines: Int = 0
    /** When set, image pieces are copied before rendering so the source pieces stay unchanged. */
    @JvmField var isCopyImage: Boolean = false
}
