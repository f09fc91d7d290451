/*
 * Holds three Boolean LiveData flags for the live sky light module, shared per activity. Both get
 * and getInstance return the ViewModel scoped to the given FragmentActivity, so every caller with
 * the same activity sees the same flags.
 */
package app.feed.skylight.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 直播天窗模块使用的ViewModel
 */
class LiveSkyLightViewModel : ViewModel() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * As an operator, this lets Kotlin callers write LiveSkyLightViewModel[activity].
         */
        operator fun get(activity: FragmentActivity): LiveSkyLightViewModel {
            val patch =
                PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 134074)
            if (patch.isSupported) {
                return patch.result as LiveSkyLightViewModel
            }
            return ViewModelProviders.of(activity).get(LiveSkyLightViewModel::class.java)
        }

        /**
         * JvmStatic exposes this as a static method for Java callers; after its own PatchProxy
         * check, it just delegates to get.
         */
        @JvmStatic
        fun getInstance(activity: FragmentActivity): LiveSkyLightViewModel {
            val patch =
                PatchProxy.proxy(arrayOf<Any?>(activity), null, changeQuickRedirect, true, 134075)
            if (patch.isSupported) {
                return patch.result as LiveSkyLightViewModel
            }
            return get(activity)
        }
    }

    /**
     * None of the three flags has an initial value, so observers receive nothing until the first
     * set or post.
     */
    val skyLightVisible = MutableLiveData<Boolean>()

    val skyLightEnabled = MutableLiveData<Boolean>()

    val liveStatus = MutableLiveData<Boolean>()

}
