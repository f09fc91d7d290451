/*
 * RxJava consumer that, on each Boolean emission, puts the booster back to the baseline of 100 and
 * sends that value to the RTC engine, but only while isBoostAllowed reports a headset connected.
 */
package app.link.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class VolumeMaxObserver<T>(owner: RtcVolumeBooster) : Consumer<Boolean> {
    private val owner:RtcVolumeBooster = owner
    @Throws(Exception::class)
    override fun accept(t: Boolean?) {
        if (changeQuickRedirect != null){
            val result = PatchProxy.proxy(arrayOf(t),this,changeQuickRedirect,false,20495)
            if (result.isSupported) {
                return
            }
        }
        // The emitted value itself is ignored, so true, false and null all lead to the same reset.
        if (!RtcVolumeBooster.isBoostAllowed(owner)) {
            return
        }
        // Setting boostVolume as well as the engine parameter makes later volume key steps count
        // from 100.
        owner.boostVolume = 100
        owner.panel?.setEngineParam(100)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
