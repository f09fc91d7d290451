/*
 * Binds the search entry row at the top of the invite list. Each bind first resets the row to its
 * dummy entry view. It then builds a tracking map from the current interact scene and logs a
 * search-show event. The same map is handed to SearchClickListener, so the click log carries the
 * same fields as the show log.
 */
package app.live.interact.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.core.ServiceLocator
import app.live.stats.EventTracker
import app.link.event.LinkLogger

class SearchTopAdapter(val callback: OnInviteListener) : u.a.a.c<PlaceholderItem, SearchTopViewHolder>() {

    override fun c(inflater: LayoutInflater, parent: ViewGroup): SearchTopViewHolder {
        // The holder gets this adapter's callback, and SearchClickListener later confirms through
        // it.
        return SearchTopViewHolder(inflater.inflate(R.layout.garvinia_dialog_interact_base_talk_invite_search_top, parent, false), callback)
    }

    override fun a(holder: SearchTopViewHolder, item: PlaceholderItem) {
        holder.resetUI()
        val searchParams = HashMap<String, String>()
        // The scene is read once per bind and used for both the live-type and function-type
        // fields.
        val currentScene = ServiceLocator.getService(IInteractService::class.java).currentScene
        LinkLogger.putLiveType(searchParams, currentScene)
        LinkLogger.putFunctionType(searchParams, currentScene)
        LinkLogger.putPlayType(searchParams)
        EventTracker.getInstance().sendLog("livesdk_invitation_search_show", searchParams, Room::class.java)

        // Only the dummy_edit area reacts to taps; the rest of the row has no listener set here.
        with(holder.itemView.findViewById<RelativeLayout>(R.id.dummy_edit)) {
            setOnClickListener(SearchClickListener(holder, searchParams))
        }


    }

    /**
     * Hides really_rl and close_btn and shows dummy_edit, so a reused holder always starts from
     * the dummy entry view.
     */
    private fun SearchTopViewHolder.resetUI() {
        itemView.findViewById<RelativeLayout>(R.id.really_rl).visibility = View.GONE
        itemView.findViewById<RelativeLayout>(R.id.dummy_edit).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.close_btn).visibility = View.GONE
    }
}
