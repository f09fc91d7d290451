/*
 * Posted to rootView by CoverCropFragment.scheduleLoadingReset, so it runs on the main thread. It
 * clears host.isSaving, then stops the loading layout's animation and hides it; a null
 * loadingLayout still clears the flag.
 */
package app.live.covercrop

import app.common.util.setVisibilityGone
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class LoadingResetRunnable(private val host: CoverCropFragment) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87862).isSupported) return
        host.isSaving = false
        host.loadingLayout?.apply {
            stopAnimation()
            setVisibilityGone()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
