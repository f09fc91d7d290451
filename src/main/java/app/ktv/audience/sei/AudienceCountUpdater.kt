/*
 * Pushes the number of visible KTV songs into the audience widget whenever an Option2 event is
 * accepted, but only while the widget has a view model with mic link active. The count comes from
 * the shared KtvComponent instance and is written through updateMusicListCount.
 */
package app.ktv.audience.sei

import app.event.value.Option2
import app.ktv.conflict.KtvComponent
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class AudienceCountUpdater<T>(
    disposable: CompositeDisposable,
    private val widget: PriviNixAudienceWidget
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // If a Robust patch set in changeQuickRedirect supports this call, the patch runs in place
        // of the whole body.
        if (PatchProxy.proxy(
                arrayOf(t as Option2<*>),
                this,
                changeQuickRedirect,
                false,
                77503
            ).isSupported
        ) {
            return
        }
        val viewModel = widget.viewModelInternal ?: return
        if (!viewModel.isMicLinkActive) return

        val impl: KtvComponent? = KtvComponent.getInstance()
        // A missing component or song list counts as 0, so the widget is still updated rather than
        // skipped.
        val songCount = impl?.getVisibleSongList()?.size ?: 0
        if (PatchProxy.proxy(
                arrayOf<Any>(widget, songCount),
                null,
                PriviNixAudienceWidget.changeQuickRedirect,
                true,
                77538
            ).isSupported
        ) {
            return
        }
        widget.updateMusicListCount(songCount)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
