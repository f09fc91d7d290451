/*
 * Runs on every layout change of previewBox but acts only while host.windowRect is null: it stores
 * the box's visibleRect and passes it to coverImage.setDisplayWindowRect. If TouchInterceptor
 * stored windowRect first, this listener skips both steps, so setDisplayWindowRect is not called
 * from here.
 */
package app.live.covercrop

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class WindowRectListener(
    private val host: CoverCropFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    v, left, top, right, bottom, oldLeft, oldTop,
                    oldRight, oldBottom
                ),
                this, changeQuickRedirect, false, 87863
            ).isSupported) return
        if (host.windowRect == null) {
            host.windowRect = host.previewBox?.visibleRect
            host.coverImage?.setDisplayWindowRect(host.windowRect)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
