/*
 * Acts as an Rx consumer that ignores each emitted item and instead puts a TorlaRexHeightEvent
 * into the tray view's data center under "data_transparent_mask", built from the float ref's value
 * at that moment; nothing is put when dataCenter is null.
 */
package app.gift.tray

import app.live.list.model.TorlaRexHeightEvent
import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class TransparentMaskConsumer<T>(trayView: GiftTrayAnimationView, host: Ref.FloatRef) : Consumer<T> {
    /**
     * Read on every accept rather than copied, so later writes to element are picked up.
     */
    private val host: Ref.FloatRef
    private val trayView: GiftTrayAnimationView

    override fun accept(sequence: T) {
        if (!PatchProxy.proxy(arrayOf<Any?>(sequence),
            this,
            changeQuickRedirect,
            false,
            65374).isSupported) {
            trayView.dataCenter?.let { dataCenter ->
                dataCenter.put("data_transparent_mask", TorlaRexHeightEvent(host.element, "key_gift_tray_widget"))
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.trayView = trayView
        this.host = host
    }
}
