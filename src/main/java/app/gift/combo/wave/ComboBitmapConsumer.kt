/*
 * Takes a bitmap from an RxJava stream, stores it as the icon view's cachedBitmap, then has the
 * view add icons from it with a random index from 0 to 9. The whole body is skipped when
 * changeQuickRedirect is set and the proxy reports isSupported. The addIcons step alone is skipped
 * when the view's own proxy reports isSupported.
 */
package app.gift.combo.wave

import android.graphics.Bitmap
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.ComboIconAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ComboBitmapConsumer(val iconView: ComboIconAnimationView) : Consumer<Bitmap?> {
    override fun accept(it: Bitmap?) {
        if (changeQuickRedirect == null
            || !PatchProxy.proxy(
                arrayOf<Any?>(
                    it
                ), this, changeQuickRedirect, false, 63382
            ).isSupported
        ) {
            iconView.cachedBitmap = it
            val nextInt: Int = iconView.random.nextInt(10)
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(iconView, it, nextInt), null,
                    ComboIconAnimationView.changeQuickRedirect, true, 63394
                ).isSupported
            ) {
                // addIcons needs a non-null bitmap, and !! throws NullPointerException on a null
                // emission after cachedBitmap was already set to null.
                iconView.addIcons(it!!, nextInt)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
