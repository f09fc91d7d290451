/*
 * Builds the live banner view holder. It inflates the banner layout, takes the data key and banner
 * listener from a PayloadProvider at index 0, and takes three event subjects from indices 2 to 4.
 * These go, with the injected content filter, to BannerViewHolder. Absent or mismatched slots
 * become null, and a null parent yields null without inflating.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.room.ContextStringPredicate
import app.feed.fennevan.PayloadProvider
import app.feed.viewholder.BannerViewHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.subjects.PublishSubject

class BannerViewHolderFactory(
    val contentFilter: ContextStringPredicate,
) : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup?, params: Array<out Any?>?): BaseViewHolder? {
        val proxyResult = PatchProxy.proxy(arrayOf(parent, params), this, changeQuickRedirect, false, 59335)
        if (proxyResult.isSupported) {
            return proxyResult.result as BannerViewHolder?
        }
        val property = if (parent != null) {
            // attachToRoot is false, so the parent only supplies layout params and the view is not
            // added to it here.
            LayoutInflater.from(parent.context).inflate(R.layout.garvinia_view_feed_live_banner, parent, false)
                .let<View, BannerViewHolder?> { view ->
                    val payloadProvider = params?.getOrNull(0) as? PayloadProvider
                    // Key and listener are both null when index 0 is missing or is not a
                    // PayloadProvider.
                    val dataKey = payloadProvider?.getFeedDataKey()
                    val bannerListener = payloadProvider?.getBannerListener()
                    // Index 1 is not read here; subjects start at index 2.
                    val fullEventSubject = params?.getOrNull(2) as? PublishSubject<*>
                    val closeEventSubject = params?.getOrNull(3) as? PublishSubject<*>
                    val dislikeSubject = params?.getOrNull(4) as? PublishSubject<*>
                    BannerViewHolder(
                        itemView = view,
                        listener = bannerListener,
                        feedDataKey = dataKey,
                        fullEventSubject = fullEventSubject,
                        closeEventSubject = closeEventSubject,
                        dislikeEventSubject = dislikeSubject,
                        contentFilter = contentFilter
                    )
                }
        } else {
            null
        }
        return property
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
