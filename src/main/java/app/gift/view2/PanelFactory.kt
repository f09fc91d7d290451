/*
 * Single-method interface that creates a non-null GuideView for a context.
 */
package app.gift.view2

import android.content.Context
import app.live.widget.GuideView

fun interface PanelFactory {

    fun createPanel(context: Context): GuideView

}
