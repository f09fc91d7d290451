package app.render.async

import android.text.SpannableString
import app.live.room.chat.PieceType
import app.live.room.chat.TextFormat
import app.text.parse.ParseConfig
import app.text.piece.RenderPiece

/**
 * 图片加载 Target 工厂 - 根据不同的 PieceType 创建不同的 Target
 */
abstract class AsyncPieceFactory(val pieceType: PieceType) {
    /**
     * 创建加载 Target
     *
     * @param pattern 解析模式
     * @param spannable spannable
     * @param spanContainer style 现存的样式
     * @param config 解析配置
     */
    abstract fun createPiece(
        pattern: String,
        spannable: SpannableString,
        spanContainer: TextFormat?,
        config: ParseConfig,
        piece: RenderPiece,
        start: Int,
        normalStylePriority: AsyncSwitch?,
    ): AsyncPieceInfo?
}
