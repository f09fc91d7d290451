/*
 * Builds drawer cover rows from the new-style drawer item layout. Positional payloads supply the
 * data source at index 0, read through a PayloadProvider, and four PublishSubjects at indices 1 to
 * 4. A slot that is missing or of another type becomes null instead of failing. Everything else
 * comes from the constructor's repositories and data source, and from the host view model's report
 * parameters and fragment, all handed straight to DrawerCoverHolder.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.fennevan.PayloadProvider
import app.live.common2.DataSource2
import app.live.drawer.cover.DrawerCoverHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import app.feed.mapper.DislikeRoomRepository
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdk.feed.R
import io.reactivex.subjects.PublishSubject

class DrawerItemFactory(private val host: FeedLiveViewModel,
						private val binder: DislikeRoomRepository,
						private val presenter: FeedDataManager,
						private val eventSink: FeedTabRepository,
						private val bridge: DataSource2) : ViewHolderFactory {
	override fun createViewHolder(parent: ViewGroup, vararg payloads: Any): BaseViewHolder<*> {
		val inflate = LayoutInflater.from(parent.context)
				.inflate(R.layout.garvinia_feed_item_drawer_new_style, parent, false)
		val room2 = if ((payloads.isNotEmpty()
						&& payloads[0] is PayloadProvider)) (payloads[0] as PayloadProvider).dataSource else null
		val coverClickSubject: PublishSubject<FeedItem?>? = if ((payloads.size > 1
						&& payloads[1] is PublishSubject<*>)) payloads[1] as PublishSubject<FeedItem?> else null
		val replaceDislikeClickSubject: PublishSubject<Any?>? = if ((payloads.size > 2
						&& payloads[2] is PublishSubject<*>)) payloads[2] as PublishSubject<Any?> else null
		val replaceWatchSubject: PublishSubject<Any?>? = if ((payloads.size > 3
						&& payloads[3] is PublishSubject<*>)) payloads[3] as PublishSubject<Any?> else null
		val cancleSubject: PublishSubject<Boolean?>? = if ((payloads.size > 4
						&& payloads[4] is PublishSubject<*>)) payloads[4] as PublishSubject<Boolean?> else null

		// The holder's argument order differs from payload order: the index 4 subject comes before
		// those at indices 2 and 3, and host.fragment fills two parameters.
		return DrawerCoverHolder(inflate, binder, presenter, room2, eventSink, bridge,
				coverClickSubject, cancleSubject, replaceDislikeClickSubject, replaceWatchSubject,
				parent, host.params.reportParams, host.fragment, host.fragment)
	}
}
