/*
 * Handles pieces of unknown type by leaving the spannable untouched and always returning null;
 * when PieceConfig.featureEnabledAlt is on, the whole piece is written to the error log first.
 */
package app.render.piece

import android.text.SpannableString

import app.live.room.chat.PieceType
import app.live.room.chat.TextFormat
import app.logging.LogUtils
import app.render.async.AsyncPieceFactory
import app.render.async.AsyncPieceInfo
import app.render.async.AsyncSwitch
import app.text.factory.PieceConfig
import app.text.parse.ParseConfig
import app.text.piece.RenderPiece

object UnknownPieceRenderer : AsyncPieceFactory(PieceType.UNKNOWN) {

    override fun createPiece(
        currentPieceStr: String,
        spannable: SpannableString,
        format: TextFormat?,
        config: ParseConfig,
        piece: RenderPiece,
        accStr: Int,
        asyncSwitch: AsyncSwitch?
    ): AsyncPieceInfo? {
        if (PieceConfig.featureEnabledAlt) {
            LogUtils.error("garvinia_render_engine", "got unknown piece: $piece")
        }
        return null
    }
}
