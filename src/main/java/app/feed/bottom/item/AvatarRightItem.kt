/*
 * Supplies the avatar slot that the right-hand column uses in teen mode. It inflates its own
 * layout, creates an AuthorAvatarPresenter as its model, and decides visibility from the marker of
 * the current item. Each method first calls PatchProxy.proxy with its own id. When the
 * PatchProxyResult reports isSupported, that result is cast and returned, and the body below it
 * does not run.
 */
package app.feed.bottom.item

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.card.presenter.AuthorAvatarPresenter
import app.teen.mode.TeenMode
import app.ui.contract.Marker
import app.ui.item.BaseBottomItem
import app.ui.presenter.Presenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R

class AvatarRightItem(type: Int) : BaseBottomItem(type) {

    override fun createView(context: Context, parent: ViewGroup?): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context, parent), this, changeQuickRedirect, false, 133995)
        if (result.isSupported) {
            return result.result as View
        }
        // Passing false for attachToRoot leaves the inflated view detached. The parent only
        // supplies layout parameters, and the caller must attach the view.
        return LayoutInflater.from(context).inflate(
            R.layout.teen_feed_layout_right_avatar,
            parent,
            false
        )
    }

    override fun createModel(): Presenter {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            133994
        )
        if (result.isSupported) {
            return result.result as Presenter
        }
        // Each call builds a new AuthorAvatarPresenter; no instance is shared between items.
        return AuthorAvatarPresenter()
    }

    override fun visibilityFor(marker: Marker?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(marker),
            this,
            changeQuickRedirect,
            false,
            133996
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // A null marker falls through to VISIBLE. A non-null marker must be a VideoItemParams, or
        // the cast throws ClassCastException. Example: teen mode on with eventType "compilation"
        // gives GONE, while teen mode off gives VISIBLE for any event type.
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
