/*
 * Receives touches intercepted by cropContainer. On ACTION_DOWN it resets previewBox's alpha; on
 * ACTION_UP it starts the box's fade and, if windowRect is still null, stores the box's
 * visibleRect there. Other actions and a null event do nothing, and an existing windowRect is
 * never replaced.
 */
package app.live.covercrop

import android.view.MotionEvent
import com.bytedance.android.livesdk.widget.crop.SwitchModeFrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class TouchInterceptor(
    private val host: CoverCropFragment
) : SwitchModeFrameLayout.InterceptorAdapter() {
    override fun onIntercept(event: MotionEvent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 87864).isSupported) return
        if (event?.action == MotionEvent.ACTION_DOWN) {
            host.previewBox?.resetAlpha()
        } else if (event?.action == MotionEvent.ACTION_UP) {
            if (host.windowRect == null) {
                host.windowRect = host.previewBox?.visibleRect
            }
            host.previewBox?.startFadeAnimation()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
