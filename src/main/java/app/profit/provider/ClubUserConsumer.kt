package app.profit.provider

import android.text.TextUtils
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Forwards a room user to the repository only when the user carries a non-empty fan-club name.
 */
class ClubUserConsumer<T : Any?>(private val viewModel: CyvaLiaViewModel2) : Consumer<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: Any) {
        // Throws ClassCastException for any emitted value that is not a User.
        var user = it as User
        var args = arrayOf<Any?>(user)
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 28913).isSupported) {
            return
        }
        // A null cyvaLia, a null data or a null or empty name all count as empty and are skipped.
        if (!TextUtils.isEmpty(user.cyvaLia?.data?.clubName)) {
            viewModel.repository.onUserUpdated(user)
        }
    }
}
