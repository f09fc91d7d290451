/*
 * Handles the live-end info response for a `LiveEndFragment`. It ignores the result when the
 * fragment is inactive or the response has no data. Otherwise it stores the info in the data
 * center, binds it to the new end view, and loads the room owner's large avatar, blurred, as the
 * page background.
 */
package app.live.end

import app.ui.util.BlurProcessor
import app.common.image.ImageLoader
import app.live.chatroom.proto.EndingPageAnchorInfo
import app.live.chatroom.proto.LiveEndInfo
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import io.reactivex.functions.Consumer

class LiveEndInfoConsumer (val widget: LiveEndFragment) : Consumer<Any> {
    override fun accept(res: Any?) {
        val apiResponse = res as ApiResponse3<*>?
        if (!widget.isActive) {
            return
        }
        val liveEndInfo = apiResponse?.data as LiveEndInfo?

        if (liveEndInfo == null) {
            return
        }
        // With the title shown, the stored copy swaps in anchor info built from the fragment's own
        // room. It keeps the wait time, recommended rooms and appointments, while the view binding
        // below still gets the original response.
        if (widget.titleShown) {
            widget.dataCenter?.put("data_live_end_info", LiveEndInfo(EndingPageAnchorInfo(widget.room), liveEndInfo.nextWaitSeconds,
                liveEndInfo.recommendedRooms, liveEndInfo.appointmentList))
        } else {
            widget?.dataCenter?.put("data_live_end_info", liveEndInfo)
        }

        widget.newLiveEndView?.bindInfo(LiveEndParams(widget.titleShown, widget.getPageName() ?: "", liveEndInfo, widget.dataCenter, widget.liveEndBundle))

        val anchor = liveEndInfo.anchorInfo
        val room = anchor?.room
        val user = room?.owner
        if (room != null && user != null) {
            val image2 = this.widget.findViewCached(R.id.live_end_play_background) as HSImageView
            if (user != null) {
                ImageLoader.showModelHSListener(image2, user.avatarLarge, BlurProcessor(5, 1.0F, null))
            }

        }
    }
}
