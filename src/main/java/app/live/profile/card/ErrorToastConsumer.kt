/*
 * Serves as the RxJava error callback for profile-card requests. It casts the received value to
 * Throwable and passes it to ErrorToaster with the profile-action error string, so any failure
 * appears as a toast in the given context.
 */
package app.live.profile.card

import android.content.Context
import app.common.util.ErrorToaster
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorToastConsumer<T>(val context: Context) :
    Consumer<Any> {
    override fun accept(th: Any) {
        // The parameter is typed Any so the class fits Consumer<Any>; a null value still reaches
        // the toaster as a null Throwable.
        val th = th as Throwable?
        if (PatchProxy.proxy(arrayOf<Throwable?>(th), this, changeQuickRedirect, false, 39962).isSupported) {
            return
        }
        ErrorToaster.showErrorToast(
            this.context,
            th,
            R.string.garvinia_live_profile_action_error
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
