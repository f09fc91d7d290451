/*
 * Extends TextPiece with render text, an index and an optional click action. The second
 * constructor takes type, format and all value fields from a source piece, then sets the text.
 */
package app.text.piece

import app.live.room.chat.PieceType
import app.live.room.chat.TextPiece

/**
 * 单个piece渲染
 * textIndex: piece所在的索引
 * text: piece的渲染内容
 */
class RenderPiece : TextPiece {
    /**
     * Stays -1 until a caller assigns an index.
     */
    var textIndex: Int = -1
    /**
     * Two spaces by default, so a piece built without text still renders something.
     */
    @JvmField
    var text: String = "  "

    @JvmField
    var clickAction: ClickAction? = null

    constructor() : super()

    /**
     * 渲染piece
     * @param piece 渲染的数据的piece
     * @param text 渲染的文字等
     * */
    constructor(piece: TextPiece?, text: String) {
        // With a null source every inherited field keeps its default and only text is set.
        if (piece != null) {
            type = piece.type
            format = piece.format
            stringValue = piece.stringValue
            userValue = piece.userValue
            giftValue = piece.giftValue
            heartValue = piece.heartValue
            patternRefValue = piece.patternRefValue
            imageValue = piece.imageValue
        }
        this.text = text
    }

    /**
     * 获取渲染内容
     */
    fun getDisplayText(): String {
        // Only an image piece with empty text gets "* "; an empty string piece returns "".
        if (type == PieceType.IMAGE.pieceType && text.isEmpty()) {
            return "* "
        }
        return text
    }

    fun setText(text: String) {
        this.text = text
    }

    override fun toString(): String {
        return "RenderPiece(textIndex=$textIndex, text='${getDisplayText()}', super = ${super.toString()})"
    }
}
