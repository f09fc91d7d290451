/*
 * Provides the music cover slot of the right-hand column. It inflates the cover layout through the
 * pooled or plain inflater and pairs it with a MusicCoverPresenter. Its visibility rule is
 * stricter than the other right items: it hides in several more cases. Every method consults
 * PatchProxy first and returns a supported result in place of its own.
 */
package app.feed.bottom.item

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.feed.card.presenter.MusicCoverPresenter
import app.flavor.LegoRegistry
import app.teen.mode.TeenMode
import app.ui.contract.Marker
import app.ui.item.BaseBottomItem
import app.ui.presenter.Presenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.legoImp.inflate.FeedItemInflate
import com.ss.android.ugc.aweme.legoImp.inflate2.FeedItemInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils

class MusicCoverRightItem(type: Int) : BaseBottomItem(type) {

    override fun createView(context: Context, parent: ViewGroup?): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context, parent), this, changeQuickRedirect, false, 133990)
        if (result.isSupported) {
            return result.result as View
        }
        // Both branches load common_feed_layout_right_music_cover. Only the inflater differs,
        // chosen by ViewPoolUtils.isAsyncInflate() on each call.
        return if (ViewPoolUtils.isAsyncInflate()) {
            LegoRegistry.getInflate(FeedItemInflate2::class.java).getView(context, R.layout.common_feed_layout_right_music_cover)
        } else {
            LegoRegistry.getInflate(FeedItemInflate::class.java).getView(context, R.layout.common_feed_layout_right_music_cover)
        }
    }

    override fun createModel(): Presenter {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            133989
        )
        if (result.isSupported) {
            return result.result as Presenter
        }
        return MusicCoverPresenter()
    }

    override fun visibilityFor(marker: Marker?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(marker),
            this,
            changeQuickRedirect,
            false,
            133991
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // Teen mode is checked before the marker, so in teen mode the slot is hidden even when the
        // marker is null.
        if (TeenMode.isTeenMode()) {
            return View.GONE
        }
        // With teen mode off, either check hides the slot: mode equal to 2 together with enabled,
        // or eventType "compilation". Example: mode 2, enabled false and eventType "compilation"
        // passes the first check and is hidden by the second. Mode 1 with any other event type
        // stays VISIBLE. A non-VideoItemParams marker throws at the cast.
        if (marker != null) {
            val params = marker as VideoItemParams
            if (params.mode == 2 && params.enabled) {
                return View.GONE
            }
            if (params.eventType == "compilation") {
                return View.GONE
            }
        }
        return View.VISIBLE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
