/*
 * Extends FeedAdapter so that view types 128 and 127 get the theater video layout and an
 * ImmersiveVideoViewHolder, while every other type goes to the base adapter. Each override first
 * asks PatchProxy with the class's changeQuickRedirect, and a supported result is returned instead
 * of the body. onCreateViewHolder checks AdapterPatchHolder's redirect before its own. Any holder
 * that comes from its own redirect or from the body then goes through trace_vh, which logs it and
 * reports holders whose item view already has a parent.
 */
package app.theater.immersive.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.client.core.car.main.base.fragment.BaseFragment
import app.error.ErrorReporter
import app.feed.event.CommentInternalEventListener
import app.feed.event.FeedEvent2
import app.feed.lifecycle.CallbackRegistry
import app.feed.lifecycle.FeedAdapter
import app.feed.types.SceneIds
import app.util3.AdapterPatchHolder
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.theater.ui.video.ImmersiveVideoViewHolder

/**
 * All constructor arguments go to FeedAdapter unchanged and in the same order. The inflater,
 * fragment, pageSource, showComment, pager and enterFrom used below are not declared here, so they
 * come from the inherited adapter.
 */
internal class TheaterVideoAdapter(
    context: Context,
    recyclerView: ViewPager2?,
    inflater: LayoutInflater,
    feedPageParams: Int,
    eventListener: CommentInternalEventListener<FeedEvent2>,
    sceneId: String,
    fragment: Fragment,
    touchListener: View.OnTouchListener?,
    themeType: Int,
    captionId: Int,
    enableVolumeControl: Boolean,
    liveInfo: Boolean,
    categoryName: String,
) : FeedAdapter(
    context,
    recyclerView,
    inflater,
    feedPageParams,
    eventListener,
    sceneId,
    fragment,
    touchListener,
    themeType,
    captionId,
    enableVolumeControl,
    liveInfo,
    categoryName,
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // patch_dispatcher
    override fun inflateView(parent: ViewGroup?, type: Int): View {
        // Both parameters are packed in declaration order, which is the order the redirect
        // receives them in.
        val arr = arrayOf<Any?>(parent, type)
        // Instance methods here pass this with false, and the static trackers elsewhere pass null
        // with true.
        val proxy = PatchProxy.proxy(
            arr,
            this,
            changeQuickRedirect,
            false,
            142011
        )
        if (proxy.isSupported) {
            return proxy.result as View
        }
        // Both types share one layout. attachToRoot is false because RecyclerView attaches item
        // views itself, and a view that already had a parent would be reported by trace_vh.
        return if (type == 128 || type == 127) {
            inflater.inflate(R.layout.item_theater_video_view, parent, false)
        } else {
            super.inflateView(parent, type)
        }
    }

    // patch_dispatcher
    override fun onCreateViewHolder(
        parent: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        // This shared redirect is checked before the class-specific one. When it handles the call,
        // its holder is returned directly and never reaches trace_vh.
        val hookProxy = PatchProxy.proxy(
            arrayOf<Any?>(parent, type),
            this,
            AdapterPatchHolder.changeQuickRedirect,
            false,
            135350
        )
        if (hookProxy.isSupported) {
            return hookProxy.result as RecyclerView.ViewHolder
        }

        val arr = arrayOf<Any?>(parent, type)
        val proxy = PatchProxy.proxy(
            arr,
            this,
            changeQuickRedirect,
            false,
            142012
        )
        // A holder from either the class redirect or the body falls through to trace_vh below.
        val holder =
            if (proxy.isSupported) proxy.result as RecyclerView.ViewHolder
        else {
            if (type == 128 || type == 127) {
                val patch = ImmersiveVideoViewHolder.changeQuickRedirect
                // Going through inflateView rather than inflating directly means a redirect on
                // inflateView also shapes this holder's view.
                val itemView = inflateView(parent, type)
                // Both casts throw if the fragment is not a component BaseFragment or the found
                // component is not a CallbackRegistry.
                val binderOwner = fragment as BaseFragment
                // The component found under SceneIds.secondId becomes the holder's lifecycle
                // owner.
                val lifecycleOwner = binderOwner.findComponent(SceneIds.secondId) as CallbackRegistry
                ImmersiveVideoViewHolder(
                    itemView,
                    lifecycleOwner,
                    fragment,
                    pageSource,
                    showComment,
                    pager,
                    enterFrom
                )
            } else {
                // All other view types are built by FeedAdapter.
                super.onCreateViewHolder(parent, type)
            }
        }
        // Tracing runs on every holder built above, before RecyclerView attaches it.
        trace_vh(holder, parent, type)
        return holder
    }

    // Reports holders whose item view is already attached to a parent.
    private fun trace_vh(holder: RecyclerView.ViewHolder, parent: ViewGroup, type: Int) {
        // Any Exception thrown while inspecting the holder is only printed, so tracing cannot stop
        // holder creation.
        try {
            if (holder.itemView.parent != null) {
                // Example: "onCreateViewHolder getParent() != null crash hook, holder <holder
                // class> parent <parent class> viewType 128".
                val message = StringBuffer()
                    .append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ")
                    .append(holder.javaClass.name)
                    .append(" parent ")
                    .append(parent.javaClass.name)
                    .append(" viewType ")
                    .append(type)
                    .toString()
                Logger.w("findViewHolderCrash", message)
                ErrorReporter.report(message)
            } else {
                // The normal case logs as well, so every traced creation leaves a warning line.
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
