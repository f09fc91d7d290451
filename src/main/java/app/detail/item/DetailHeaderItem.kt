/*
 * Wraps an already inflated view as a bottom item whose single child is built on the title content
 * container, and supplies no presenter.
 */
package app.detail.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.hotspot.ui.HotSpotRootHolder
import app.ui.item.BaseBottomItem
import app.ui.presenter.Presenter
import com.ss.android.ugc.aweme.R

class DetailHeaderItem(val root: View) : BaseBottomItem() {

    /**
     * Returns the given root on every call instead of inflating anything, so the context and
     * parent group go unused.
     */
    override fun createView(context: Context, group: ViewGroup?): View {
        return root
    }

    override fun getChildren(): MutableList<BaseBottomItem> {
        val list = mutableListOf<BaseBottomItem>()
        // The root must contain title_content_container, or this throws.
        list.add(HotSpotRootHolder(root.findViewById<View>(R.id.title_content_container)!!))
        return list
    }

    override fun createModel(): Presenter? {
        return null
    }

}
