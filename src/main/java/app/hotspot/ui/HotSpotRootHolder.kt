/*
 * Wraps an already built view as a bottom item with a single HotSpotTitleContent child. That child
 * is typed by the title content container id. The root has no presenter of its own; its child item
 * creates one.
 */
package app.hotspot.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui.item.BaseBottomItem
import app.ui.presenter.Presenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/**
 * Root item that wraps an existing view and holds the hot spot
 * title content as its child.
 */
class HotSpotRootHolder(
    @JvmField val rootView: View,
) : BaseBottomItem() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getChildren(): List<BaseBottomItem> {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            132308
        )
        if (result.isSupported) {
            return result.result as List<BaseBottomItem>
        }
        // Builds a new list on each call, always with exactly one child.
        return mutableListOf<BaseBottomItem>().apply {
            add(HotSpotTitleContent(R.id.title_content_container))
        }
    }

    override fun createPresenter(): Presenter? = null

    override fun createView(context: Context, parent: ViewGroup?): View {
        val result = PatchProxy.proxy(
            arrayOf(context, parent),
            this,
            changeQuickRedirect,
            false,
            132309
        )
        if (result.isSupported) {
            return result.result as View
        }
        // Context and parent are ignored, and every call returns the same view given to the
        // constructor.
        return rootView
    }
}
