/*
 * Serves as the error callback of an Rx subscription and shows an error toast for the failure
 * through ErrorToaster, using the profile-action error string.
 */
package app.live.profile.follow

import android.content.Context
import app.common.util.ErrorToaster
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorToastConsumer<T>(val context: Context) : Consumer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Throws(Exception::class)
    override fun accept(throwable: T) {
        // The cast is unchecked, so an argument that is not a Throwable fails here with
        // ClassCastException, even before the patch check.
        val error = throwable as Throwable
        if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 53005).isSupported) {
            return
        }
        ErrorToaster.showErrorToast(
            context,
            error,
            R.string.garvinia_live_profile_action_error
        )
    }
}
