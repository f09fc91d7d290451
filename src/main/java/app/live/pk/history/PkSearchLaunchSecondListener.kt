/*
 * Rerun-and-track handler bound to the text of tip rows. It sends the same search arguments and
 * the same search type 2 as the listener on those rows' trailing button, so both taps report
 * identically.
 */
package app.live.pk.history

import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.stats.EventTracker
import java.util.HashMap

class PkSearchLaunchSecondListener(val holder: SearchHistoryAdapter.HistoryViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val acceptAdapter = holder.adapter

        val content = holder.content
        // Content is read at click time, so a recycled holder searches whatever its latest bind
        // stored.
        acceptAdapter.presenter.search(content, 0, 20, "", true, acceptAdapter.activityType)
        acceptAdapter.listener.onMessage(content)
        val localParams = HashMap<String, String>()
        localParams["pksearch_type"] = "2"
        localParams["pk_description"] = if (acceptAdapter.activityType.length > 0) {
            "activity"
        } else {
            "routine"
        }
        localParams["pk_activity_type"] = if (acceptAdapter.activityType.length > 0) {
            acceptAdapter.activityType
        } else {
            ""
        }
        EventTracker.getInstance().track("livesdk_pksearch_launch", localParams, Room::class.java)
    }
}
