/*
 * Defines the title content item that the root holder adds as its child. getItemType decides from
 * the marker which type value to report. createView inflates the item's layout, and
 * createPresenter supplies a fresh HotSpotContentHolder.
 */
package app.hotspot.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.detail.item.DetailItemContext
import app.ui.contract.Marker
import app.ui.item.BaseBottomItem
import app.ui.presenter.Presenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class HotSpotTitleContent(type: Int) : BaseBottomItem(type) {
    override fun getItemType(data: Marker?): Int {
        val result = PatchProxy.proxy(
            arrayOf(data),
            this,
            changeQuickRedirect,
            false,
            132307
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // Returns 0 only for a DetailItemContext whose mFrom equals "from_hot_spot_list". Any
        // other marker, including null, gives 8.
        return if (data is DetailItemContext && data.mFrom == "from_hot_spot_list") {
            0
        } else {
            8
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun createView(context: Context, parent: ViewGroup?): View {
        val result = PatchProxy.proxy(
            arrayOf(context, parent),
            this,
            changeQuickRedirect,
            false,
            132306
        )
        if (result.isSupported) {
            return result.result as View
        }
        // attachToRoot is false, so the parent, which may be null, only supplies layout params,
        // and the caller attaches the view.
        return LayoutInflater.from(context)
            .inflate(R.layout.detail_top_title_content, parent, false)
    }

    override fun createPresenter(): Presenter? {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            132305
        )
        if (result.isSupported) {
            return result.result as Presenter
        }
        // Builds a new holder on each call, so each created view gets its own presenter.
        return HotSpotContentHolder()
    }
}
