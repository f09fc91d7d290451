/*
 * Fluent builder of a FenneVanDialog: each with-call stores one value and returns the builder for
 * chaining, and build passes the stored values to the dialog, setting requestPage as its sourceId.
 * Defaults are a non-anchor room and an empty request page.
 */
package app.live.sdk.feature.interact.video.panel

import android.content.Context
import app.renberex.evronex.panel.FenneVanDialog
import com.bytedance.ies.sdk.widgets.DataCenter

class EvroNexPanelBuilder {
    private var context: Context? = null
    private var dataCenter: DataCenter? = null
    private var isAnchorRoom = false
    private var requestPage = ""

    fun withContext(context: Context): EvroNexPanelBuilder {
        this.context = context
        return this
    }

    fun withDataCenter(dataCenter: DataCenter): EvroNexPanelBuilder {
        this.dataCenter = dataCenter
        return this
    }

    fun withAnchorRoom(isAnchorRoom: Boolean): EvroNexPanelBuilder {
        this.isAnchorRoom = isAnchorRoom
        return this
    }

    fun withRequestPage(requestPage: String): EvroNexPanelBuilder {
        this.requestPage = requestPage
        return this
    }

    fun build(): FenneVanDialog {
        // withContext and withDataCenter must be called before build, since either one left null
        // makes this line throw.
        val panel = FenneVanDialog(context!!, dataCenter!!, isAnchorRoom, false)
        panel.sourceId = requestPage
        return panel
    }
}
