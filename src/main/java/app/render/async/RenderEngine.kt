/*
 * Builds one styled SpannableString from a PieceList and collects the pieces whose images still
 * need loading. All piece texts are joined into one string. A base color span covers the whole
 * text. Each piece is then passed to the renderer registered for its type, and then gets weight
 * and size spans from its format. Renderers live in a map keyed by piece type and filled once at
 * init. The returned AsyncSpannable pairs the spannable with the load infos that TextRenderer
 * later resolves. applyStyles lays TextRenderer's shared style providers over a given range.
 */
package app.render.async

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.render.piece.GiftPieceRenderer
import app.render.piece.HeartPieceRenderer
import app.render.piece.ImagePieceRenderer
import app.render.piece.PatternRefPieceRenderer
import app.render.piece.StringPieceRenderer
import app.render.piece.UnknownPieceRenderer
import app.render.piece.UserPieceRenderer
import app.text.factory.PieceConfig
import app.text.piece.PieceList
import app.text.piece.RenderPiece
import app.live.room.chat.PieceType
import com.bytedance.common.utility.Logger

object RenderEngine {

    /**
     * Keyed by the int taken from each renderer's pieceType, so one type has at most one renderer.
     */
    val renderersByType: MutableMap<Int, AsyncPieceFactory> = HashMap()

    init {
        register(GiftPieceRenderer)
        register(HeartPieceRenderer)
        register(ImagePieceRenderer)
        register(PatternRefPieceRenderer)
        register(StringPieceRenderer)
        register(UnknownPieceRenderer)
        register(UserPieceRenderer)
    }

    fun register(renderer: AsyncPieceFactory) {
        // A renderer whose type is already present replaces the earlier one.
        renderersByType[renderer.pieceType.pieceType] = renderer
    }

    fun render(
        target: PieceList?,
        config: AsyncSwitch? = null,
        disableSticker: Boolean = false,
    ): AsyncSpannable {
        // A null or empty list yields empty text and no load infos, so callers deliver it at once.
        if (target == null || target.pieces.size == 0) {
            return AsyncSpannable(SpannableString(""), ArrayList<AsyncPieceInfo>())
        }

        val uiStyle = target.colorStyle
        // Falls back to the default color config when the list carries no decorator.
        val decorator = target.spanDecorator
            ?: app.live.text2.TextPieceHelper.createDefaultColorConfig()

        /** calculate full text  */
        var startIndex = 0
        val joinedText = StringBuilder()
        for (piece in target.pieces) {
            joinedText.append(piece.text)
        }

        /** init span  */
        val spannable: SpannableString = if (disableSticker) {
            RichSpannableString(joinedText.toString())
        } else {
            SpannableString(joinedText.toString())
        }

        /** init text color  */
        val defaultTextColor = app.live.text2.TextPieceHelper.resolveColor(
            PieceType.STRING.pieceType,
            null,
            uiStyle,
            decorator
        )
        // The STRING-type color is set before any renderer runs, so every piece starts with the
        // same base color over the full range.
        spannable.setSpan(
            ForegroundColorSpan(defaultTextColor),
            0,
            spannable.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        /** init loaded data  */
        val data = ArrayList<AsyncPieceInfo>()
        // startIndex is the piece's offset in the joined text; for pieces "ab" and "cde" the
        // second covers 2 to 5.
        for (piece in target.pieces) {
            val text = piece.text

            // A piece with no registered renderer still gets format spans and still advances
            // startIndex.
            val renderer = renderersByType[piece.type]
            if (renderer != null) {
                if (PieceConfig.featureEnabled) {
                    Logger.d(
                        "garvinia_render_engine",
                        "start rend " + renderer.pieceType.tag
                    )
                }
                // The renderer edits the shared spannable in place at startIndex and returns info
                // only when something must load later; null means nothing to load.
                val info = renderer.createPiece(
                    text,
                    spannable,
                    uiStyle,
                    decorator,
                    piece,
                    startIndex,
                    config
                )
                if (PieceConfig.featureEnabled) {
                    Logger.d(
                        "garvinia_render_engine",
                        "async : " + info
                    )
                }
                if (info != null) {
                    data.add(info)
                }
            }

            val piece = piece
            val format = piece.format
            if (format != null) {
                // handle font weight
                if (format.weight >= 700) {
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        startIndex + text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (format.weight > 0) {
                    spannable.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        startIndex,
                        startIndex + text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // handle font size
                if (format.fontSize > 0) {
                    // The true flag makes fontSize count in dip, not pixels.
                    spannable.setSpan(
                        AbsoluteSizeSpan(format.fontSize, true),
                        startIndex,
                        startIndex + text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // increase start index
            startIndex += text.length
        }
        if (PieceConfig.featureEnabled) {
            Logger.d(
                "garvinia_render_engine", "rend async info size : " + data.size
            )
        }
        // Load infos come in piece order, and the loader reports images by their index in this
        // list.
        return AsyncSpannable(spannable, data)
    }

    fun applyStyles(
        spannable: SpannableString,
        target: RenderPiece,
        drawable: Drawable?,
        start: Int,
        end: Int,
    ) {
        /** handle extra styles  */
        for (factory in TextRenderer.extraSpanFactories) {
            // A provider returns null to skip; every returned style covers start to end. The
            // providers come from a HashSet, so their order is not fixed.
            val result = factory.createCharacterStyles(target, drawable)
            if (result != null) {
                for (style in result) {
                    spannable.setSpan(
                        style,
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }
}
