/*
 * Hides the player tip registered under "topic_hybrid_manager" for the widget's data center each
 * time the source emits. The emitted Long itself is not used.
 */
package app.live.vs.listener

import app.core.ServiceLocator
import com.bytedance.android.livesdk.chatroom.vs.widget.VsTopicHybridManagerWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class TopicHybridTipConsumer(val widget: VsTopicHybridManagerWidget) : Consumer<Long> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Long) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 55201).isSupported) {
            // If the player service gives no tip service for this data center, nothing happens.
            ServiceLocator.getService(IVSPlayerService::class.java)
                .provideVSPlayerTipService(widget.dataCenter)
                ?.hideTip("topic_hybrid_manager")
        }
    }

}
