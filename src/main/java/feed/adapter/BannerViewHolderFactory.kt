/*
 * Inflates the live banner layout and builds a banner holder from several inputs: a payload
 * provider in slot 0, event subjects from the later slots, the shared content filter and the
 * parent itself. Any slot that is absent or of the wrong type arrives as null.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.room.ContextStringPredicate
import app.feed.fennevan.PayloadProvider
import app.feed.drawer.BannerHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.subjects.PublishSubject

class BannerViewHolderFactory(
    val contentFilter: ContextStringPredicate,
) : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup?, params: Array<out Any?>?): BaseViewHolder<*>? {
        // When the proxy reports isSupported, its result is returned and no view is inflated.
        val proxyResult = PatchProxy.proxy(arrayOf(parent, params), this, changeQuickRedirect, false, 59335)
        if (proxyResult.isSupported) {
            return proxyResult.result as BannerHolder?
        }
        val property = if (parent != null) {
            LayoutInflater.from(parent.context).inflate(R.layout.garvinia_view_feed_live_banner, parent, false)
                .let<View, BannerHolder?> { view ->
                    val payloadProvider = params?.getOrNull(0) as? PayloadProvider
                    val dataKey = payloadProvider?.getDataSource()
                    val bannerListener = payloadProvider?.getListener()
                    val fullEventSubject = params?.getOrNull(2) as? PublishSubject<*>
                    val closeEventSubject = params?.getOrNull(3) as? PublishSubject<*>
                    val dislikeSubject = params?.getOrNull(4) as? PublishSubject<*>
                    // Arguments are positional, so their order here must match the holder's
                    // constructor: view, listener, key, the slot 2, 3 and 4 subjects, filter,
                    // parent.
                    BannerHolder(
                        view,
                        bannerListener,
                        dataKey,
                        fullEventSubject as PublishSubject<Any>?,
                        closeEventSubject as PublishSubject<Any>?,
                        dislikeSubject as PublishSubject<Boolean>?,
                        contentFilter,
                        parent
                    )
                }
        } else {
            // A null parent gives no context to inflate from, so no holder is created.
            null
        }
        return property
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
