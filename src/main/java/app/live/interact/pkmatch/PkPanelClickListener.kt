/*
 * Sends every click on the view to handleClick on the anchor config obtained from the owning
 * PrecisionMatchDialog.
 */
package app.live.interact.pkmatch

import android.view.View

class PkPanelClickListener(private val owner: PrecisionMatchDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        PrecisionMatchDialog.getAnchorConfig(owner).handleClick()
    }
}
