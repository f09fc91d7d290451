/*
 * Stores a ChallengeStatus in a bundle under a key as the string from its getVALUE, and returns
 * the same bundle it was given.
 */
package app.params.typed

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Writes a [ChallengeStatus] value to bundle.
 */
class BundleValueWriter : Lambda<Bundle>(3), (Bundle, String, Any?) -> Bundle {
    override fun invoke(bundle: Bundle, key: String, value: Any?): Bundle {
        val result = PatchProxy.proxy(arrayOf<Any?>(bundle, key, value), this, changeQuickRedirect, false, 107843)
        if (result.isSupported) {
            return result.result as Bundle
        }
        // A value of any other type, or null, fails the cast with ClassCastException before
        // anything is written.
        bundle.putString(key, (value as ChallengeStatus).getVALUE())
        return bundle
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
