/*
 * Renders a string piece as styled text. The color is resolved from the piece type and the
 * formats, then applied as a text span over the piece's range. RenderEngine.applyStyles then adds
 * the piece's styles over the same range with no drawable, and null is always returned.
 */
package app.render.piece

import android.text.SpannableString

import app.live.room.chat.PieceType
import app.live.room.chat.TextFormat
import app.render.async.AsyncPieceFactory
import app.render.async.AsyncPieceInfo
import app.render.async.AsyncSwitch
import app.render.async.PieceSpanHelper
import app.render.async.RenderEngine
import app.text.parse.ParseConfig
import app.text.piece.RenderPiece

object StringPieceRenderer : AsyncPieceFactory(PieceType.STRING) {

    override fun createPiece(
        currentPieceStr: String,
        spannable: SpannableString,
        format: TextFormat?,
        config: ParseConfig,
        piece: RenderPiece,
        accStr: Int,
        asyncSwitch: AsyncSwitch?
    ): AsyncPieceInfo? {
        val text = app.live.text2.TextPieceHelper.resolveColor(piece.type, piece.format, format, config)
        PieceSpanHelper.applyText(spannable, text, accStr, accStr + currentPieceStr.length)
        RenderEngine.applyStyles(spannable, piece, null, accStr, accStr + currentPieceStr.length)
        return null
    }
}
