/*
 * Observes mix results for ProfileMixFragment: a MixResult.Success goes to onMixSuccess, and any
 * other value, null included, is only logged as an error.
 */
package app.profile.mix

import app.lifecycle.Observer2
import app.mix.model.MixResult
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MixStateObserver<T : Any> constructor(private val fragment: ProfileMixFragment) : Observer2<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(result: T?) {
        // A value that is not a MixResult fails this cast with ClassCastException before the patch
        // check runs.
        val mixResult = result as MixResult?
        if (PatchProxy.proxy(arrayOf<Any?>(mixResult), this, changeQuickRedirect, false, 136349).isSupported) {
            return
        }
        if (mixResult is MixResult.Success) {
            fragment.onMixSuccess(mixResult)
        } else {
            Logger.e("ProfileMixFragment", "fetch list error")
        }
    }
}
