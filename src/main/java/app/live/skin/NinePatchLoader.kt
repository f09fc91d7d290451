/*
 * Implements ImageLoader.BitmapCallback so that a loaded bitmap becomes the nine-patch background
 * of the held view. A failed load is reported through SpmReporter and leaves the view unchanged.
 */
package app.live.skin

import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import com.bytedance.android.logsdk.format.Spm
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.logsdk.report.SpmReporter

/**
 * A callback that turns a loaded bitmap into a NinePatchDrawable and sets it as the background of the given view.
 */
class NinePatchLoader(@JvmField val view: View?) : ImageLoader.BitmapCallback {
    override fun onFailure(e: Exception) {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 84994)
        if (redirect.isSupported) return
        SpmReporter.report(
            Spm.obtain().result(101).addArg("error_msg", "load nine patch error!"),
            "crash"
        )
    }

    override fun onSuccess(bitmap: Bitmap) {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 84993)
        if (redirect.isSupported) return
        // The bitmap is scaled by the screen density divided by 3. For example, density 2.0 gives
        // about 0.667 and density 3.0 gives 1.0. Without resources the scale stays 1.0.
        val scale: Float =
            if (ResUtil.resources != null) ResUtil.resources.displayMetrics.density / 3.0f else 1.0f
        val ninePatchDrawable: NinePatchDrawable =
            ImageLoader.createScaledNinePatch(bitmap, scale, true, true)
        ResUtil.setBackground(view, ninePatchDrawable)
        // Padding is cleared after the background is set, because setting a nine-patch background
        // applies the drawable's padding to the view.
        view?.setPadding(0, 0, 0, 0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
