/*
 * RxJava consumer that ignores the emitted Long and, on each emission, runs
 * CityInfoView.showCityNameAnimation for the captured view and city name.
 */
package app.live.ktv.guest

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class CityTextRevealConsumer<T>(
    private val holder: CityInfoView,
    private val cityName: String,
) : Consumer<Long?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(aLong: Long?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(aLong), this,
                changeQuickRedirect, false, 21121
            ).isSupported
        ) {
            return
        }
        // Every value, null included, triggers the same call, so a source that emits repeatedly
        // replays the animation on each emission.
        CityInfoView.showCityNameAnimation(holder, cityName)
    }
}
