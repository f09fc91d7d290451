/*
 * On each tick, mutes the floating window's player while the host app reports that it is playing.
 * It only mutes, never unmutes, and leaves the mute button's state unchanged.
 */
package live.floatwindow

import app.core.ServiceLocator
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class HostPlayingMuteConsumer(@JvmField val holder: FloatView) : Consumer<Long> {
    override fun accept(t: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 60896).isSupported) {
            return
        }
        // 宿主正在播放时保持浮窗静音
        if (ServiceLocator.getService<IHostApp?>(IHostApp::class.java)!!.isHostPlaying) {
            holder.player?.setMute(true)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
