/*
 * Runs the same search-and-track flow as the tip-row listener but logs search type 1. The adapter
 * attaches it to the text of ordinary history rows, so tapping a saved query searches it again.
 */
package app.live.pk.history

import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.stats.EventTracker
import java.util.HashMap

class PkSearchLaunchOneListener(val holder: SearchHistoryAdapter.HistoryViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val acceptAdapter = holder.adapter

        val content = holder.content
        acceptAdapter.presenter.search(content, 0, 20, "", true, acceptAdapter.activityType)
        acceptAdapter.listener.onMessage(content)
        val localParams = HashMap<String, String>()
        localParams["pksearch_type"] = "1"
        localParams["pk_description"] = if (acceptAdapter.activityType.length > 0) {
            "activity"
        } else {
            "routine"
        }
        // Both branches yield activityType, so the field always carries it as is, including when
        // it is empty.
        localParams["pk_activity_type"] = if (acceptAdapter.activityType.length > 0) {
            acceptAdapter.activityType
        } else {
            ""
        }
        EventTracker.getInstance().track("livesdk_pksearch_launch", localParams, Room::class.java)
    }
}
