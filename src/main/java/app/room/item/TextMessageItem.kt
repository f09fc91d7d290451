/*
 * Turns one plain string into a text item drawn in a single color.
 */
package app.room.item

import app.text.factory.PieceFactory
import app.text.piece.PieceList
import live.chat.color.MessageColors

class TextMessageItem(
    val textType: TextMessageType,
    val colorValue: Int?,
    val text: String,
    private val animated: Boolean
) : BaseTextItem() {


    override fun getType(): TextMessageType {
        return textType
    }
    
    override fun isLoading(): Boolean = animated

    /**
     * Built once, when the item is constructed: the text becomes one string piece. ColorConfig
     * gets the same value as both the name color and the content color, so all of its colors equal
     * colorValue, or the medium message color when colorValue is null.
     */
    private val info: TextInfo = if (colorValue != null) {
        // 有颜色值，使用该颜色
        TextInfo(PieceList().addPiece(PieceFactory.createStringPiece(text)).apply {
            spanDecorator = ColorConfig(colorValue, colorValue) }
            ,false,false)
    } else{
        val defaultColor = MessageColors.getMediumColor()
        TextInfo(PieceList().addPiece(PieceFactory.createStringPiece(text)).apply {
        spanDecorator = ColorConfig(defaultColor,defaultColor) },false,false)
    }

    override fun getInfo(): TextInfo = info
}
