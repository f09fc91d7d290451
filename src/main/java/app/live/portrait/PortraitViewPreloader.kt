/*
 * Builds the portrait interaction view in two ways. createView inflates it at once through
 * NitaInflater. startAsyncInflate queues a background AsyncLayoutInflater job, and this object, as
 * the listener, stores the result in preloadedView. The inflating flag links the async steps: it
 * is set before the job starts and cleared when the job finishes, so overlapping starts are
 * dropped. createView never reads preloadedView, and the Robust redirect in changeQuickRedirect
 * can take over any method.
 */
package app.live.portrait

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ActivityUtils
import app.live.layout.LiveViewType
import app.ui.util.NitaInflater
import live.preload.interaction.InteractionOpt

object PortraitViewPreloader : AsyncLayoutInflater.OnInflateFinishedListener {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * This is created on the first start with that call's context and reused for every later
     * start.
     */
    @JvmField
    var inflater: AsyncLayoutInflater? = null

    /**
     * If a started inflate never finishes, this stays true and every later start returns early.
     */
    @JvmField
    var inflating = false

    @JvmField
    var preloadedView: View? = null

    /**
     * Create the portrait interaction view.
     */
    fun createView(context: Context, parent: ViewGroup?): View {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(context, parent),
            this,
            changeQuickRedirect,
            false,
            39318
        )
        if (result.isSupported) {
            return result.result as View
        }
        val startTime = System.currentTimeMillis()
        val viewType = LiveViewType.GARVINIA_FRAGMENT_PORTRAIT_INTERACTION
        // A null or non-Activity result makes this cast throw.
        val activity = ActivityUtils.getActivity(context) as Activity
        val nitaView = NitaInflater.inflateNitaInfo(
            "AudiencePortraitInteractionFragment",
            viewType,
            activity,
            parent,
            false,
            null
        )
        InteractionOpt.logInfo(
            "create view, use time: ${System.currentTimeMillis() - startTime}"
        )
        return nitaView
    }

    fun startAsyncInflate(context: Context, container: ViewGroup?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, container),
                this,
                changeQuickRedirect,
                false,
                39317
            ).isSupported
        ) {
            return
        }
        if (inflating) {
            return
        }
        InteractionOpt.logInfo("start async inflate interaction view")
        if (inflater == null) {
            inflater = AsyncLayoutInflater(context)
        }
        inflater?.let { asyncInflater ->
            inflating = true
            // AsyncLayoutInflater uses container only for layout parameters. It does not attach
            // the view, and it calls onInflateFinished on the main thread.
            asyncInflater.inflate(
                R.layout.garvinia_fragment_portrait_interaction,
                container,
                this
            )
        }
    }

    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, resid, parent),
                this,
                changeQuickRedirect,
                false,
                39319
            ).isSupported
        ) {
            return
        }
        inflating = false
        // Each finished inflate replaces any earlier preloaded view.
        preloadedView = view
        InteractionOpt.logInfo("async inflate interaction view success")
    }
}
