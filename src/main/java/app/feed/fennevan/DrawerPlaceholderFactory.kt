/*
 * Creates drawer placeholder holders by inflating the placeholder layout, pulling optional values
 * out of the payloads and passing them with the repository to PlaceHolderViewHolder. Payload 0 may
 * supply the list's data key through PayloadProvider, and payload 4 may supply a subject for the
 * drawer's visibility. Each value becomes null when its payload is missing or of another type.
 */
package app.feed.fennevan

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.drawer.PlaceHolderViewHolder
import app.feed.room.FeedTabRepository
import app.feed.room.data.FeedDataKey
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.subjects.PublishSubject

class DrawerPlaceholderFactory(extraState: FeedTabRepository) : ViewHolderFactory {

    private val feedCallbacks: FeedTabRepository = extraState

    override fun createViewHolder(parent: ViewGroup, vararg payloads: Any): BaseViewHolder<*> {
        // A supporting patch redirect short-circuits creation with its own holder.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, payloads), this, changeQuickRedirect, false, 58170)
        if (result.isSupported) {
            return result.result as PlaceHolderViewHolder
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_feed_drawer_place_holder, parent, false)
        // For example, three payloads with a PayloadProvider first still give a key, but no
        // subject, because the subject needs more than four payloads.
        val listId: FeedDataKey? = if (payloads.isEmpty()) null else (if (payloads[0] is PayloadProvider) (payloads[0] as PayloadProvider).getDataSource() else null)
        // 第5个payload可选地携带抽屉显示状态的subject
        val showDrawerSubject = (if (payloads.size > 4 && payloads[4] is PublishSubject<*>) payloads[4] else null) as? PublishSubject<Boolean?>
        return PlaceHolderViewHolder(view, showDrawerSubject, listId, feedCallbacks)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
