/*
 * Handles heart pieces by doing nothing: createPiece adds no span to the spannable and always
 * returns null, so no AsyncPieceInfo is ever produced for them.
 */
package app.render.piece

import android.text.SpannableString

import app.live.room.chat.PieceType
import app.live.room.chat.TextFormat
import app.render.async.AsyncPieceFactory
import app.render.async.AsyncPieceInfo
import app.render.async.AsyncSwitch
import app.text.parse.ParseConfig
import app.text.piece.RenderPiece

object HeartPieceRenderer : AsyncPieceFactory(PieceType.HEART) {

    override fun createPiece(
        currentPieceStr: String,
        spannable: SpannableString,
        format: TextFormat?,
        config: ParseConfig,
        piece: RenderPiece,
        accStr: Int,
        asyncSwitch: AsyncSwitch?
    ): AsyncPieceInfo? = null
}
