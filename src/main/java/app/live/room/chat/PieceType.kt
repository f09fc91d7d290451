package app.live.room.chat

/**
 * The kind of a chat text piece: [pieceType] is the code that [TextPiece.type] carries, [tag] the
 * name that a pattern placeholder gives it (e.g. "{0:user}").
 */
enum class PieceType(val pieceType: Int, val tag: String) {
    UNKNOWN(0, "unknown"),
    STRING(1, "string"),
    USER(2, "user"),
    GIFT(3, "gift"),
    HEART(4, "heart"),
    PATTERN_REF(5, "pattern_ref"),
    IMAGE(6, "image"),
}
