package app.player.tips

import app.core.ServiceLocator
import com.bytedance.android.livesdk.chatroom.vs.player.tips.VideoPlayTipsWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import io.reactivex.functions.Consumer

class TipHideConsumer(
    private val tipsWidget: VideoPlayTipsWidget,
    private val key: String,
) : Consumer<Long> {
    /**
     * The emitted Long is ignored; the tip under the given key is hidden.
     * Nothing happens without a tip service.
     */
    override fun accept(t: Long?) {
        ServiceLocator.getService(IVSPlayerService::class.java)
            .provideVSPlayerTipService(tipsWidget.dataCenter)
            ?.hideTip(key)
    }
}
