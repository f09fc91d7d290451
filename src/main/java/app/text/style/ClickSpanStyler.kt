/*
 * Gives a piece with a click action one ActionClickSpan wrapping that action, ignoring the
 * drawable; pieces without an action get null.
 */
package app.text.style

import android.graphics.drawable.Drawable
import android.text.style.CharacterStyle
import app.render.async.CharacterStyleProvider
import app.text.piece.RenderPiece
import app.text.span.ActionClickSpan

class ClickSpanStyler : CharacterStyleProvider {
    override fun createCharacterStyles(renderPiece: RenderPiece, bitmap: Drawable?): MutableList<CharacterStyle>? {
        renderPiece.clickAction?.let { action ->
            val span = mutableListOf<CharacterStyle>()
            span.add(ActionClickSpan(action))
            return span
        }
        return null
    }
}
