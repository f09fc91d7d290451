/*
 * Hooks a rounded view exposes so RoundCornerHelper can redraw and paint it.
 */
package live.ui.roundcorner

import android.graphics.Canvas

interface RoundCornerView {

    fun setPaddings(left: Int, top: Int, right: Int, bottom: Int)

    fun invalidateView()

    fun drawContent(canvas: Canvas)
}
