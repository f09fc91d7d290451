/*
 * A stateless singleton that inflates the drawer follow layout and wraps it in a
 * ScheduledLiveViewHolder. It reads only payload index 4. If that slot is absent or not a
 * PublishSubject, the holder receives null.
 */
package app.feed.room

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.drawer.ScheduledLiveViewHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import io.reactivex.subjects.PublishSubject

internal object FollowItemFactory : ViewHolderFactory {
	override fun createViewHolder(parent: ViewGroup, vararg payloads: Any): BaseViewHolder<*> {
		val inflate = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_feed_drawer_follow_layout, parent, false)
		val actionSubject: PublishSubject<Boolean>? = if (payloads.size > 4 && payloads[4] is PublishSubject<*>) {
			payloads[4] as PublishSubject<Boolean>
		} else {
			null
		}
		return ScheduledLiveViewHolder(inflate, actionSubject)
	}
}
