/*
 * Handles a tap on the search entry row. It logs the search click with the map built at bind time,
 * then asks the holder's callback to confirm.
 */
package app.live.interact.invite

import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.stats.EventTracker

class SearchClickListener(val holder: SearchTopViewHolder, val searchParams: HashMap<String, String>) : View.OnClickListener {

    override fun onClick(v: View?) {
        EventTracker.getInstance().sendLog("livesdk_invitation_search_click", searchParams, Room::class.java)
        // If the holder has no callback, the click only produces the log.
        holder.callback?.onConfirm()
    }
}
