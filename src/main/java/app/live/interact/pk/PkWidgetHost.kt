/*
 * Describes a host for the PK panel that updates its view for a live mode, reports visibility,
 * binds an entrance view and takes a callback.
 */
package app.live.interact.pk

import android.view.View
import app.live.model3.LiveMode
import app.player.option.layout.CorePlayerLayoutData

interface PkWidgetHost {
    fun updateView(mode: LiveMode, showPkPanel: Boolean): Boolean
    val option: CorePlayerLayoutData?

    fun setCallback(callback: StreamTransferParam)

    fun isShowing(): Boolean
    fun bind(pkEntranceView: View?)
}
