/*
 * Creates the tab indicator holder from the tab layout and gives each holder the same
 * TabEventListener instance injected at construction. params is not read, and a null parent yields
 * null.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.room.TabEventListener
import app.feed.viewholder.TabIndicatorHolder
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Tab 栏布局工厂
 */
class TabViewHolderFactory(
    val feedActionCallback: TabEventListener,
) : ViewHolderFactory {
    /**
     * The redirect check comes first. If it is supported, its value is cast to TabIndicatorHolder
     * and nothing is inflated; a result of another type would throw ClassCastException.
     */
    override fun createViewHolder(parent: ViewGroup?, params: Array<out Any?>?): BaseViewHolder<*>? {
        val proxyResult = PatchProxy.proxy(arrayOf(parent, params), this, changeQuickRedirect, false, 59342)
        if (proxyResult.isSupported) {
            return proxyResult.result as TabIndicatorHolder?
        }
        val property = if (parent != null) {
            LayoutInflater.from(parent.context).inflate(R.layout.garvinia_view_feed_live_tab, parent, false)
                .let { view -> TabIndicatorHolder(view, feedActionCallback) }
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
