/*
 * Renders a pattern-reference piece as plain colored text: the color is resolved from the piece's
 * type and format together with the surrounding format and config, then applied as a text span
 * over the piece's whole range, with no further styles and a null result.
 */
package app.render.piece

import android.text.SpannableString

import app.live.room.chat.PieceType
import app.live.room.chat.TextFormat
import app.render.async.AsyncPieceFactory
import app.render.async.AsyncPieceInfo
import app.render.async.AsyncSwitch
import app.render.async.PieceSpanHelper
import app.text.parse.ParseConfig
import app.text.piece.RenderPiece

object PatternRefPieceRenderer : AsyncPieceFactory(PieceType.PATTERN_REF) {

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
        return null
    }
}
