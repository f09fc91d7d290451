/*
 * A Runnable that hides the pause-ad banner. It sets the banner view to GONE when the view exists,
 * marks the helper as not visible, and clears isAdBannerShowing on the player context when one
 * exists.
 */
package app.live.vs.overlay

import android.view.View
import app.live.room.VsPlayerContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideBannerTask(val banner: VsPauseAdBannerHelper) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                48001
            ).isSupported
        ) {
            return
        }
        val bannerView: View? = banner.bannerView
        if (bannerView != null) {
            bannerView.visibility = View.GONE
        }
        // The helper's visible state is cleared even when bannerView is null, so the state stays
        // in step with the hide request.
        banner.setVisibleState(false)
        val vsViewModel: VsPlayerContext? = banner.vsViewModel

        if (vsViewModel != null) {
            // Setting this observable to false notifies listeners that the ad banner is gone;
            // skipped when the context is absent.
            vsViewModel.isAdBannerShowing.value = false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
