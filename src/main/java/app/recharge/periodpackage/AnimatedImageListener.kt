/*
 * Fresco listener for the dialog's coin animation. When the final image is an AnimatedDrawable2,
 * it is stored on the dialog as coinAnimation and started only while the dialog's view is active.
 * A load failure clears the coin animation through the dialog. Each method runs its body only when
 * PatchProxy does not report the call as supported.
 */
package app.recharge.periodpackage

import android.graphics.drawable.Animatable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

public class AnimatedImageListener(@JvmField val dialog: PeriodPackageDialog) : BaseControllerListener<ImageInfo>() {

    override fun onFailure(str: String?, th: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(str, th), this, changeQuickRedirect, false, 30791).isSupported) {
            return
        }
        PeriodPackageDialog.clearCoinAnim(dialog)
    }

    override fun onFinalImageSet(str: String?, obj: ImageInfo?, animatable: Animatable?) {
        // A null Animatable or any other Animatable type is ignored, so coinAnimation keeps its
        // previous value.
        if (!PatchProxy.proxy(arrayOf<Any?>(str, obj, animatable), this, changeQuickRedirect, false, 30790).isSupported
            && animatable != null && animatable is com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
            val dialog = this.dialog
            dialog.coinAnimation = animatable
            if (dialog.isViewActive()) {
                this.dialog.coinAnimation?.start()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
