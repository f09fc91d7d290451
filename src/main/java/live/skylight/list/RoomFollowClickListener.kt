/*
 * Opens the live room of a RoomCard on click, passing fixed source labels, but only when the
 * network check passes and the click is not rapid.
 */
package live.skylight.list

import android.view.View
import app.car.status.ViewDebouncer
import app.live.feed.model2.RoomCard
import com.ss.android.ugc.aweme.R
import live.enter.EnterLiveParams
import live.enter.CalraVexHelper
import live.util2.LiveUtils

class RoomFollowClickListener(
    val view: View,
    private val holder: SkylightViewHolder,
    private val item: RoomCard,
) : View.OnClickListener {


    override fun onClick(view: View) {
        // The debounce check uses the view stored at construction, not the view passed to onClick.
        if (LiveUtils.checkNetworkAvailable(view.context.resources, R.string.network_unavailable, "context.resources.getStr…ring.network_unavailable)", view.context) && !ViewDebouncer.isRapidClick(this.view)){
            // When item.data is null, the room id is null and that null is passed straight to
            // enterLive.
            CalraVexHelper.enterLive(
                holder.rootView.context, item.data?.roomId, null, EnterLiveParams("homepage_follow", "video_head")
            )
        }
    }
}
