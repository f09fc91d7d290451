/*
 * Gives anchors the broadcast more-dialog title and returns null for everyone else.
 */
package app.live.toolbar.moretitle

import app.common.util.ScreenUtils2
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.R

open class DefaultMoreTitle : MoreTitleProvider() {
    override fun getTitle(): String? {
        val liveRoomViewModel = LiveRoomViewModel.getOrCreate()
        // A null view model, a null flag or a false flag all fall through to a null title.
        liveRoomViewModel?.isAnchor2?.value?.let { isAnchor ->
            if (isAnchor) {
                return ScreenUtils2.getString(R.string.garvinia_broadcast_more_dialog_title)
            }
        }
        return null
    }
}
