/*
 * Sets the guest widget's liveMode from each scene update it receives, replacing any earlier
 * value.
 */
package app.evronex.guest

import com.bytedance.android.live.renberex.evronex.widget.EvroNexRoomGuestWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.interact.scene.SceneWithPlayMode

/** 场景更新：接收场景信息并设置liveMode。 */
class RoomInfoConsumer(@JvmField val widget: EvroNexRoomGuestWidget) : Consumer<Any> {
    override fun accept(pair: Any) {
        if (PatchProxy.proxy(arrayOf(pair), this, changeQuickRedirect, false, 23654).isSupported) return
        // The input must be a SceneWithPlayMode; only its scene is read.
        widget.liveMode = (pair as SceneWithPlayMode).scene
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
