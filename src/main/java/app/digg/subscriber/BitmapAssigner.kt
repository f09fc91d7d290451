/*
 * Consumer that stores each Bitmap it receives on a DiggWidget.DiggAnimationController as that
 * controller's avatarBitmap.
 */
package app.digg.subscriber

import android.graphics.Bitmap
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class BitmapAssigner<T : Bitmap>(@JvmField val target: DiggWidget.DiggAnimationController) : Consumer<T> {

    override fun accept(bitmap: T) {
        // If an installed patch handles the call, the controller's avatarBitmap is left unchanged.
        if (!PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 69481).isSupported) {
            target.avatarBitmap = bitmap
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
