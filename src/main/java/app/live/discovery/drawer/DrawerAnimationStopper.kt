/*
 * A consumer that stops the drawer entrance animation whenever a value arrives. It acts on the
 * widget given at construction and does not read the value passed in.
 */
package app.live.discovery.drawer

import com.bytedance.android.live.room.discovery.drawer.NewLiveDrawerEntranceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DrawerAnimationStopper<T> (
    private val widget: NewLiveDrawerEntranceWidget
) : Consumer<NewLiveDrawerEntranceWidget> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: NewLiveDrawerEntranceWidget?) {
        PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 31616).apply {
            if (isSupported) return
        }
        // A null anywhere along this chain leaves nothing to stop, and the call does nothing.
        widget.entranceAnim?.controller?.animatable?.stop()
    }
}
