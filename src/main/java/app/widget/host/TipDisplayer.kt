package app.widget.host

import android.view.View
import app.toolbar.registry.PlayerTipViewModel

/**
 * Interface for components that can display tips
 */
interface TipDisplayer {
    /**
     * Show tip at specific anchor view
     */
    fun showTipWithAnchor(tipMessage: String, anchorView: View)

    /**
     * Show tip with text at container location
     */
    fun showTipText(style: String, text: CharSequence, centerInParent: Boolean = false)

    /**
     * Hide a specific tip
     */
    fun hideTip(style: String)

    /**
     * Returns the view model that carries the tip style.
     */
    fun getTipStyle(): PlayerTipViewModel
}
