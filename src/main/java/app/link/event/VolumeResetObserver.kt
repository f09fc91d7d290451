/*
 * Consumer with the same effect as VolumeMaxObserver: each Boolean emission, whatever its value,
 * resets the booster to 100 and sends that value to the engine when isBoostAllowed reports a
 * headset connected.
 */
package app.link.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class VolumeResetObserver<T>(owner: RtcVolumeBooster) : Consumer<Boolean> {
    private val owner: RtcVolumeBooster = owner

    @Throws(Exception::class)
    override fun accept(t: Boolean?) {
        if (changeQuickRedirect != null){
            val result = PatchProxy.proxy(arrayOf(t),this,changeQuickRedirect,false,20496)
            if (result.isSupported) {
                return
            }
        }
        // Without a headset the reset is skipped, so any boost raised by volume keys stays in
        // place.
        if (!RtcVolumeBooster.isBoostAllowed(owner)) {
            return
        }
        // Both the stored value and the engine parameter are reset, so the next volume-down press
        // sees 100 and changes nothing.
        owner.boostVolume = 100
        owner.panel?.setEngineParam(100)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
