/*
 * Handles taps on the crop dialog's cancel button by cancelling host's dialog, which makes
 * CoverCropFragment.onCancel report cropTooSmall. The tap is ignored unless coverImage exists and
 * its pinchMode is 0.
 */
package app.live.covercrop

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CancelClickListener(
    private val host: CoverCropFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 87865).isSupported || host.coverImage?.pinchMode != 0) {
            return
        }
        host.dialog?.cancel()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
