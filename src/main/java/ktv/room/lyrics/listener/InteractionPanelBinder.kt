/*
 * Binds a toolbar entry for the KTV interaction panel: loading it ties the view's visibility to
 * the KTV state stream, clicking it logs the click and asks KtvComponent to open the room dialog,
 * and unloading it stops the stream. onLoad must run before onUnload for there to be a
 * subscription to stop, and a repeated onLoad disposes the previous subscription first. Each
 * patched override runs its body only when the Robust PatchProxy does not report the call as
 * handled.
 */
package ktv.room.lyrics.listener

import android.view.View
import app.ktv.conflict.KtvComponent
import app.ktv.groupinvite.KtvRoomDialogFragment
import app.ktv.music.stats.KtvLogger
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.reddot.DotInfo
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class InteractionPanelBinder : ToolbarListener {
    var subscription: Disposable? = null

    class VisibilityConsumer<T> internal constructor(private val view: View) :
        Consumer<Int> {
        /**
         * The emitted Int is not read: each emission only re-checks
         * KtvComponent.hasFlag(View.GONE), hiding the view when that flag is absent and showing it
         * when present.
         */
        override fun accept(it: Int) {
            val pts = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 77702)
            if (!pts.isSupported) {
                {
                    view.visibility =
                        if (!KtvComponent.hasFlag(View.GONE)) View.GONE else View.VISIBLE
                    Unit
                }.invoke()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        val patch = PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 77703)
        if (!patch.isSupported) {
            subscription?.dispose()
            // If getInstance() or ktvAllState2 is null, the chain yields null, so subscription
            // stays null and the view keeps its current visibility.
            subscription = KtvComponent
                .getInstance()
                ?.ktvAllState2
                ?.asObservable()
                ?.subscribe(
                    VisibilityConsumer<Int>(view)
                )

            return

        }

    }

    override fun onClick(view: View) {
        val patch = PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 77705)
        if (!patch.isSupported) {
            // The click is logged even when KtvComponent has no instance and so no dialog event
            // can be sent.
            KtvLogger.instance.reportKtvSingIconClick("interaction_panel")
            KtvComponent
                .getInstance()
                ?.openKtvRoomDialogEvent2?.send(
                    KtvRoomDialogFragment.OpenInfo(
                        "interaction_panel", false, null
                    )
                )
            return

        }

    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        val patch = PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 77704)
        if (!patch.isSupported) {
            // The field keeps the disposed handle; the next onLoad disposes it again
            // before replacing it.
            subscription?.dispose()
            return

        }

    }

    override fun shouldShow(): Boolean {
        return super.shouldShow()
    }

    override fun getDotInfo(): DotInfo? {
        return super.getDotInfo()
    }

    override fun onCommand(event: ToolbarEvent) {
        super.onCommand(event)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
