/*
 * Runnable that hands a sticker list to a beauty load listener. A null or empty list calls
 * onEmpty, and any other list is passed unchanged to onSuccess.
 */
package app.live.areafilter

import app.live.recharge2.Sticker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RedPacketInfo(private val items: List<Sticker>?, private val listener: BeautyEffectLoader.BeautyLoadListener) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10799).isSupported) {
            return
        }
        if (items.isNullOrEmpty()) {
            listener.onEmpty()
        } else {
            listener.onSuccess(items)
        }
    }
}
