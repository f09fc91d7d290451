/*
 * An RxJava Consumer<Long> that ignores the emitted value and starts the widget's webp animation
 * using the gift's image.
 */
package app.live.gift.panel

import app.gift.info.LightInfo
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftTopDetailWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * [SweepWebpLoader] loading sweep webp
 *
 * @param widget    [LiveGiftTopDetailWidget]
 * @param gift      [LightInfo] the gift
 */
class SweepWebpLoader(private val widget: LiveGiftTopDetailWidget, private val gift: LightInfo) : Consumer<Long> {
    override fun accept(t: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 63236).isSupported) {
            return
        }
        // The LightInfo is fixed at construction, so every call plays the same image, read from
        // gift.image when the call happens.
        widget.startWebpAnim(gift.image)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
