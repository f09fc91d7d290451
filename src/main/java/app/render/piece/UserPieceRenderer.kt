/*
 * Renders a user piece as text: the color resolved from the piece and the surrounding formats is
 * applied across the piece's range. RenderEngine.applyStyles then layers the piece's own styles on
 * that same range without a drawable, and null is returned.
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

object UserPieceRenderer : AsyncPieceFactory(PieceType.USER) {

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
