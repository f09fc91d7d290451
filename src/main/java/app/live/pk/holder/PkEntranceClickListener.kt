/*
 * Click handler for the PK entrance tip: it tracks the entrance click and then opens the TipBar's
 * schemeUrl through the live service, using the holder's item view context.
 */
package app.live.pk.holder

import android.net.Uri
import android.view.View
import app.live.room3.LiveServiceProvider
import app.live.stats.EventTracker
import app.pk.model.dto.TipBar
import com.bytedance.android.livesdkapi.depend.model.live.Room

class PkEntranceClickListener(val holder: CountdownViewHolder, val info: TipBar) :
    View.OnClickListener {
    override fun onClick(v: View) {
        EventTracker.getInstance()
            .track("livesdk_pk_entrance_click", null, Room::class.java)
        val service = LiveServiceProvider.getLiveService()
        // Without a live service, the click is only tracked.
        if (service != null) {
            service.handleSchema(holder.itemView.context, Uri.parse(info.schemeUrl));
        }
    }
}
