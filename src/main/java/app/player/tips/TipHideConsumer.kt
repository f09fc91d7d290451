package app.player.tips

import app.core.ServiceLocator
import com.bytedance.android.livesdk.chatroom.vs.player.tips.VideoPlayTipsWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class TipHideConsumer(
    private val tipsWidget: VideoPlayTipsWidget,
    private val keyRef: Ref.ObjectRef<String>,
) : Consumer<Long> {
    /**
     * The emitted Long is ignored; keyRef is read at emission, so the key current then is hidden.
     * Nothing happens without a tip service.
     */
    override fun accept(t: Long?) {
        ServiceLocator.getService(IVSPlayerService::class.java)
            .provideVSPlayerTipService(tipsWidget.dataCenter)
            ?.hideTip(keyRef.element)
    }
}
