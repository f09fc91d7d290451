/*
 * Stores each bitmap an Observable emits, null included, into the digg animator's pendingBitmap,
 * replacing whatever was there.
 */
package app.live.vs.listener

import android.graphics.Bitmap
import com.bytedance.android.livesdk.chatroom.vs.widget.VSDiggWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CoverBitmapConsumerB<T>(
    @JvmField val coverHolder: VSDiggWidget.DiggAnimator
) : Consumer<Bitmap?> {

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(bitmap: Bitmap?) {
        // A registered Robust patch takes over the call and leaves pendingBitmap untouched.
        if (PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false, 54853).isSupported) {
            return
        }
        this.coverHolder.pendingBitmap = bitmap
    }
}
