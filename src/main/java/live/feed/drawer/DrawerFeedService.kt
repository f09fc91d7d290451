/*
 * Supplies the drawer list's item decoration and the view holder used for search results. Both
 * methods first consult PatchProxy and return its result when it reports isSupported. Otherwise
 * one builds a FeedItemDecoration and the other delegates to DrawerCoverViewHolder.create. The
 * class holds no state of its own beyond the static changeQuickRedirect.
 */
package live.feed.drawer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.chatroom.drawer.IDrawerFeedService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.live.layout4.BaseViewHolder
import app.live.drawer.data.DrawerDataSource
import app.live.drawer.data.DrawerListener
import app.live.feed.drawer2.FeedItemDecoration
import app.live.drawer.cover.DrawerCoverViewHolder

open class DrawerFeedService : IDrawerFeedService {
    /**
     * A new FeedItemDecoration is created on each call, so repeated callers get separate
     * instances.
     */
    override fun provideItemDecoration(): RecyclerView.ItemDecoration {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            58618
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as RecyclerView.ItemDecoration
        } else FeedItemDecoration()
    }

    override fun provideSearchNewViewHolder(
        parent: ViewGroup,
        searchData: DrawerDataSource,
        searchListener: DrawerListener
    ): BaseViewHolder<Room?> {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(parent, searchData, searchListener),
            this,
            changeQuickRedirect,
            false,
            58617
        )
        // Without a supported proxy result, the holder comes from DrawerCoverViewHolder.create
        // with the same three arguments.
        return if (proxyResult.isSupported) {
            proxyResult.result as BaseViewHolder<Room?>
        } else DrawerCoverViewHolder.create(parent, searchData, searchListener)
    }

    /**
     * The static field is shared by all instances and starts as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
