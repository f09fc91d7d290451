/*
 * Maps a text-image render piece to the span that draws its label over the image, choosing the
 * span class and size from the piece's typeValue.
 */
package livesdk.interactivity.textrender.image

import android.graphics.drawable.Drawable
import android.text.style.CharacterStyle
import app.live.room.chat.PieceType
import app.render.async.CharacterStyleProvider
import app.text.piece.RenderPiece
import app.text.piece.TextImagePiece

class TextImageRenderer : CharacterStyleProvider {

    /**
     * Returns null, not an empty list, when there is no drawable, the piece is not an image, or
     * its value is not a TextImagePiece.
     */
    override fun createCharacterStyles(renderPiece: RenderPiece, drawable: Drawable?): List<CharacterStyle>? {
        if (drawable == null) {
            return null
        }
        if (renderPiece.type != PieceType.IMAGE.pieceType) {
            return null
        }
        val textImageValue = renderPiece.imageValue as? TextImagePiece ?: return null
        val list = mutableListOf<CharacterStyle>()
        // A value of 4 gives a large TextImageSpan, 1 a regular one, 3 a SmallTextImageSpan and 2
        // a CompactTextImageSpan. Any other value leaves the list empty, so the caller gets an
        // empty list rather than null.
        when (textImageValue.typeValue) {
            4 -> {
                // A null contentValue becomes an empty label rather than skipping the span.
                list.add(TextImageSpan(textImageValue.contentValue.orEmpty(), textImageValue.textColor, true, drawable))
            }
            3 -> {
                list.add(SmallTextImageSpan(textImageValue.contentValue.orEmpty(), textImageValue.textColor, drawable))
            }
            1 -> {
                list.add(TextImageSpan(textImageValue.contentValue.orEmpty(), textImageValue.textColor, false, drawable))
            }
            2 -> {
                list.add(CompactTextImageSpan(textImageValue.contentValue.orEmpty(), textImageValue.textColor, drawable))
            }
        }
        return list
    }

}
