/*
 * Listener that reacts when the fullscreen video frame is hidden. It hands the event to the static
 * AnnieFragment handler, passing the fragment it was built with.
 */
package annie.hybrid.view

import com.bytedance.android.annie.view.FullscreenVideoFrame
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Notifies [AnnieFragment] when the fullscreen video frame is hidden.
 */
class FullscreenVideoListener(val fragment: AnnieFragment) : FullscreenVideoFrame.FullscreenVideoFrameListener {
    override fun onHideFullscreenVideoFrame() {
        if (PatchProxy.proxy(arrayOf(), this as Any, changeQuickRedirect, false, 880).isSupported) return
        // The work is done in the static handler, which receives the fragment explicitly.
        AnnieFragment.onHideFullscreenVideo(fragment)
    }
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
