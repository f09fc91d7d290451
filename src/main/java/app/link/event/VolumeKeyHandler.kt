/*
 * RxJava consumer that passes volume key events to RtcVolumeBooster.handleVolumeKey for the
 * booster it was built with.
 */
package app.link.event

import app.event.VolumeKeyEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class VolumeKeyHandler<T>(owner: RtcVolumeBooster) : Consumer<Any?> {
    private val owner: RtcVolumeBooster = owner

    @Throws(Exception::class)
    override fun accept(t: Any?) {
        // The cast happens before the proxy check, so a value of another type throws
        // ClassCastException here; null passes the cast and is dropped below.
        val e = t as VolumeKeyEvent?
        if (changeQuickRedirect != null){
            val result = PatchProxy.proxy(arrayOf(e),this,changeQuickRedirect,false,20497)
            if (result.isSupported) {
                return
            }
        }
        if (e == null) {
            return
        }
        // handleVolumeKey itself ignores the key while a headset is connected.
        RtcVolumeBooster.handleVolumeKey(owner, e)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
