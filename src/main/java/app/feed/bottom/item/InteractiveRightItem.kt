/*
 * Provides the interactive slot of the right-hand column and follows the same three-step contract
 * as the other right items. createView returns the layout view, createModel returns a
 * FeedRightInteractivePresenter, and visibilityFor maps the current item's marker to VISIBLE or
 * GONE. Each step is first offered to PatchProxy.proxy, and its result is used instead whenever
 * isSupported is true.
 */
package app.feed.bottom.item

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.feed.card.presenter.FeedRightInteractivePresenter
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

class InteractiveRightItem(type: Int) : BaseBottomItem(type) {

    override fun createView(context: Context, parent: ViewGroup?): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context, parent), this, changeQuickRedirect, false, 133987)
        if (result.isSupported) {
            return result.result as View
        }
        // ViewPoolUtils.isAsyncInflate() is read again on every call, so a change in that setting
        // affects the next view created. FeedItemInflate2 is used when it is true and
        // FeedItemInflate when it is false, both with the interactive layout.
        return if (ViewPoolUtils.isAsyncInflate()) {
            LegoRegistry.getInflate(FeedItemInflate2::class.java).getView(context, R.layout.common_feed_layout_right_interactive)
        } else {
            LegoRegistry.getInflate(FeedItemInflate::class.java).getView(context, R.layout.common_feed_layout_right_interactive)
        }
    }

    override fun createModel(): Presenter {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            133986
        )
        if (result.isSupported) {
            return result.result as Presenter
        }
        // Each item gets its own presenter instance, which is never reused.
        return FeedRightInteractivePresenter()
    }

    override fun visibilityFor(marker: Marker?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(marker),
            this,
            changeQuickRedirect,
            false,
            133988
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // The slot is hidden only when teen mode is on and the item's eventType equals
        // "compilation". Every other combination, including a null marker, returns VISIBLE. A
        // non-null marker must be a VideoItemParams for the cast to succeed.
        if (marker != null) {
            val params = marker as VideoItemParams
            if (TeenMode.isTeenMode() && params.eventType == "compilation") {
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
