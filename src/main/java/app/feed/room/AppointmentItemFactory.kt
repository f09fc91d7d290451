/*
 * Creates appointment rows for a list: it inflates the appointment item layout without attaching
 * it to the parent, ignores any payloads, and wraps the view in an AppointmentViewHolder bound to
 * the host view model's fragment.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.fennevan.AppointmentViewHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R

class AppointmentItemFactory(private val host: FeedLiveViewModel) : ViewHolderFactory {

    override fun createViewHolder(parent: ViewGroup, vararg payloads: Any): BaseViewHolder<*> {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_appointment_item_vh_layout, parent, false)
        return AppointmentViewHolder(inflate, host.fragment.context, 2, host.fragment)
    }
}
