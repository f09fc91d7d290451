/*
 * Resets the widget's link and lyrics state when it gets type 4 while the link status is 3. Three
 * patch hooks, its own, a static one and one on the widget, can each handle the call first.
 */
package app.ktv.audience.sei

import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SytaToTypeHandler(private val widget: PriviNixAudienceWidget) : (Int) -> Unit {
    override fun invoke(sytaToType: Int) {
        if (PatchProxy.proxy(
                arrayOf(sytaToType), this, changeQuickRedirect, false, 77508
            ).isSupported
        ) {
            return
        }

        if (PatchProxy.proxy(
                arrayOf<Any>(widget, sytaToType), null, PriviNixAudienceWidget.changeQuickRedirect,
                true, 77547
            ).isSupported
        ) return

        if (PatchProxy.proxy(
                arrayOf<Any>(sytaToType), widget,
                PriviNixAudienceWidget.changeQuickRedirect, false, 77541
            ).isSupported
        ) return

        // Every type other than 4 is ignored.
        if (sytaToType != 4) {
            return
        }

        val currentLinkStatus = widget.viewModelInternal?.let { viewModel ->
            viewModel.linkStatusData?.value as? Int
        }

        // A missing view model, a null status or a non-Int value gives null here, so the reset is
        // skipped. The status goes back to 0 before the song type and the lyrics state are
        // cleared.
        if (currentLinkStatus == 3) {
            widget.viewModelInternal?.linkStatusData?.value = 0
            widget.songType = 0
            widget.updateLyricsState(0, 0, null, 0, null)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
