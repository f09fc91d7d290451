package app.live.resolution

import android.view.View
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.interaction.QualityDialog
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The audience's resolution button: shown while there is a choice of qualities; a click reports
 * the setting and opens the quality panel for the room.
 */
class ResolutionToolbarBehavior(private val room: Room) : ToolbarManager3.ToolbarListener {
    private var dataCenter: DataCenter? = null

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        this.dataCenter = null
    }

    override fun shouldShow(): Boolean = AudienceResolution.canShowResolutionIcon()

    override fun onClick(view: View) {
        AudienceResolution.showResolutionSettings()
        QualityDialog(view.context, room, dataCenter).show()
    }
}
