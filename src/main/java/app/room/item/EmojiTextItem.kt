package app.room.item

import app.text.piece.PieceList

/**
 * Wraps text that is already parsed; its flags drive isLoading and isAnimated, not TextInfo.
 */
class EmojiTextItem(
    val originalType: TextMessageType,
    renderText: PieceList,
    private val hasEmoji: Boolean,
    private val hasAnim: Boolean
) : BaseTextItem() {

    // 重写 getType 方法，返回原始的 TextMessageType
    override fun getType(): TextMessageType {
        return originalType
    }

    // 初始化 info 属性
    private val info: TextInfo = TextInfo(renderText)

    // 实现 isLoading 方法
    override fun isLoading(): Boolean = hasEmoji

    // 实现 isAnimated 方法
    override fun isAnimated(): Boolean = hasAnim

    // 实现 getInfo 方法
    override fun getInfo(): TextInfo = info

}
