/*
 * Each Long emitted by an Rx stream publishes the current value of the shared float holder, tagged
 * "key_gift_tray_widget", to the gift tray view's data center; the emitted number itself is
 * ignored.
 */
package app.gift.tray2

import com.bytedance.android.livesdk.gift.platform.business.tray2.GiftTrayAnimationViewNew
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.list.model.TorlaRexHeightEvent
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * 透明遮罩高度更新消费者
 *
 * 将 maskElement 的当前值写入 DataCenter 的 data_transparent_mask 供透明遮罩使用
 */
class TransparentMaskConsumer<T>(private val giftTrayView: GiftTrayAnimationViewNew, private val maskElement: Ref.FloatRef) : Consumer<Long> {
    @Throws(Exception::class)
    override fun accept(unused: Long?) {
        // When the proxy result reports isSupported, the publish is skipped for this emission.
        if (!PatchProxy.proxy(arrayOf<Any?>(unused), this, changeQuickRedirect, false, 65480).isSupported) {
            // The holder is read on every emission, so its latest value goes out; a null
            // dataCenter writes nothing.
            giftTrayView.dataCenter?.put("data_transparent_mask", TorlaRexHeightEvent(maskElement.element, "key_gift_tray_widget"))
        }
    }

    /**
     * changeQuickRedirect starts null and is passed to every proxy call.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
