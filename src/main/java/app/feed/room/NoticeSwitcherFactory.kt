/*
 * A stateless singleton that builds NoticeBannerHolder rows from the notice switcher layout. It
 * reads the same positional payload slots as the other drawer factories: index 0 as a
 * PayloadProvider and indices 2 to 4 as PublishSubjects, leaving index 1 unread. A short or
 * mistyped slot yields null for that subject rather than an exception.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.fennevan.PayloadProvider
import app.feed.viewholder.NoticeBannerHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import io.reactivex.subjects.PublishSubject

internal object NoticeSwitcherFactory : ViewHolderFactory {
	override fun createViewHolder(parent: ViewGroup, vararg payloads: Any): BaseViewHolder<*> {
		val inflate = LayoutInflater.from(parent.context)
				.inflate(R.layout.garvinia_feed_drawer_notice_switcher_layout, parent, false)
		if (payloads.isNotEmpty() && payloads[0] is PayloadProvider) {
			val provider = payloads[0] as PayloadProvider
			val data = provider.dataSource
			provider.getListener()
		}
		val defautLiveClickSubject: PublishSubject<Any?>? = if ((payloads.size > 2
						&& payloads[2] is PublishSubject<*>)) payloads[2] as PublishSubject<Any?> else null
		val previewLiveclickSubject: PublishSubject<Any?>? = if ((payloads.size > 3
						&& payloads[3] is PublishSubject<*>)) payloads[3] as PublishSubject<Any?> else null
		val actionSubject: PublishSubject<Boolean?>? = if ((payloads.size > 4
						&& payloads[4] is PublishSubject<*>)) payloads[4] as PublishSubject<Boolean?> else null
		// The holder receives the three subjects in payload order: index 2, then 3, then 4.
		return NoticeBannerHolder(inflate, defautLiveClickSubject, previewLiveclickSubject, actionSubject)
	}
}
