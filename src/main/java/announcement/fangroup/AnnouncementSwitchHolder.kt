package announcement.fangroup

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.announce.AnnouncementDynamicInfo

/**
 * The anchor's own announcement item of the dynamic list: an AnnouncementDynamicView that shows
 * the bound announcement (or the prompt to write one); action runs when the announcement switch
 * changes.
 */
class AnnouncementSwitchHolder(
    context: Context,
    lightTheme: Boolean,
    anchorId: String,
    action: () -> Unit
) : RecyclerView.ViewHolder(AnnouncementDynamicView(context, lightTheme, anchorId, action)) {

    private val dynamicView = itemView as AnnouncementDynamicView

    fun bindData(info: AnnouncementDynamicInfo, position: Int) {
        dynamicView.updateAnnouncement(info)
    }
}
