/*
 * Reruns the search for the tapped row's stored text, passes that text to the adapter's listener
 * and then records a launch event with search type 2. The adapter attaches it to the trailing
 * button of tip rows.
 */
package app.live.pk.history

import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.stats.EventTracker
import java.util.HashMap

class PkSearchLaunchListener(val holder: SearchHistoryAdapter.HistoryViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val acceptAdapter = holder.adapter

        val content = holder.content
        acceptAdapter.presenter.search(content, 0, 20, "", true, acceptAdapter.activityType)
        acceptAdapter.listener.onMessage(content)
        val localParams = HashMap<String, String>()
        localParams["pksearch_type"] = "2"
        // Any non-empty activityType, even a single character, labels the launch as activity; an
        // empty one labels it routine.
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
