/*
 * Turns the skylight group layout into a SkylightDrawerViewHolder for the drawer list, bound to a
 * host FeedLiveViewModel. Payload decoding follows the slot order used by DrawerItemFactory: index
 * 0 must be a PayloadProvider, and indices 1 to 4 must be PublishSubjects. Any short or mistyped
 * slot yields null rather than throwing.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.fennevan.PayloadProvider
import app.live.drawer.cover.SkylightDrawerViewHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdk.feed.R
import io.reactivex.subjects.PublishSubject

class SkylightGroupFactory(private val host: FeedLiveViewModel) : ViewHolderFactory {

    override fun createViewHolder(parent: ViewGroup, vararg payloads: Any): BaseViewHolder<*> {
        val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.garvinia_feed_item_skylight_group, parent, false)

        // payloads are read and cast, but this holder only takes the parent
        val room2 = if ((payloads.isNotEmpty()
                        && payloads[0] is PayloadProvider)) (payloads[0] as PayloadProvider).dataSource else null
        // The is-check sees only the raw PublishSubject class because generic arguments are erased
        // at runtime, so the element type depends on the caller putting the right subject in each
        // slot.
        val coverClickSubject: PublishSubject<FeedItem?>? = if ((payloads.size > 1
                        && payloads[1] is PublishSubject<*>)) payloads[1] as PublishSubject<FeedItem?> else null
        val replaceDislikeClickSubject: PublishSubject<Any?>? = if ((payloads.size > 2
                        && payloads[2] is PublishSubject<*>)) payloads[2] as PublishSubject<Any?> else null
        val replaceWatchSubject: PublishSubject<Any?>? = if ((payloads.size > 3
                        && payloads[3] is PublishSubject<*>)) payloads[3] as PublishSubject<Any?> else null
        val cancleSubject: PublishSubject<Boolean?>? = if ((payloads.size > 4
                        && payloads[4] is PublishSubject<*>)) payloads[4] as PublishSubject<Boolean?> else null
        host.params.reportParams

        // The view was inflated with attachToRoot false, so it carries the parent's layout params
        // but is added to the parent by the list, not here.
        return SkylightDrawerViewHolder(inflate, parent)
    }
}
