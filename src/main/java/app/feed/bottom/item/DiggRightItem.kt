/*
 * Provides the digg slot of the right-hand column. createView supplies its layout view,
 * createModel pairs it with a FeedRightDiggPresenter, and visibilityFor decides per item whether
 * it shows. Every method asks PatchProxy first, and a supported PatchProxyResult replaces the
 * body's own result.
 */
package app.feed.bottom.item

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.flavor.LegoRegistry
import app.teen.mode.TeenMode
import app.ui.contract.Marker
import app.ui.item.BaseBottomItem
import app.ui.presenter.Presenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.quick.presenter.FeedRightDiggPresenter
import com.ss.android.ugc.aweme.legoImp.inflate.FeedItemInflate
import com.ss.android.ugc.aweme.legoImp.inflate2.FeedItemInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils

class DiggRightItem(type: Int) : BaseBottomItem(type) {

    override fun createView(context: Context, parent: ViewGroup?): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context, parent), this, changeQuickRedirect, false, 133984)
        if (result.isSupported) {
            return result.result as View
        }
        // The inflater is chosen on each call. When ViewPoolUtils.isAsyncInflate() is true,
        // FeedItemInflate2 supplies the view; otherwise FeedItemInflate does. Both are looked up
        // through LegoRegistry and get the same layout, so only the supplier differs.
        return if (ViewPoolUtils.isAsyncInflate()) {
            LegoRegistry.getInflate(FeedItemInflate2::class.java).getView(context, R.layout.common_feed_layout_right_digg)
        } else {
            LegoRegistry.getInflate(FeedItemInflate::class.java).getView(context, R.layout.common_feed_layout_right_digg)
        }
    }

    override fun createModel(): Presenter {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            133983
        )
        if (result.isSupported) {
            return result.result as Presenter
        }
        // A new presenter is built on each call, so two digg items never share presenter state.
        return FeedRightDiggPresenter()
    }

    override fun visibilityFor(marker: Marker?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(marker),
            this,
            changeQuickRedirect,
            false,
            133985
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // Only teen mode together with eventType "compilation" hides this slot. A null marker
        // shows it, and a marker that is not a VideoItemParams makes the cast throw. Example: teen
        // mode off with eventType "compilation" still returns VISIBLE.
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
