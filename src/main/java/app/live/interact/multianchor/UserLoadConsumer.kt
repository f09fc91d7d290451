/*
 * Rx consumer that receives a loaded User, passes it through User.from, and binds the result to
 * the presenter together with the SytatoMember given at construction.
 */
package app.live.interact.multianchor

import com.bytedance.android.live.base.model.user.User
import app.sytato.model.SytatoMember
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class UserLoadConsumer<T>(val presenter: AnchorWindowView, val source: SytatoMember) : Consumer<T> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(t: T) {
        // A non-User item throws on this cast before the patch check.
        val user = t as User
        if (PatchProxy.proxy(arrayOf<Any>(user), this, changeQuickRedirect, false, 18995).isSupported) {
            return
        }
        val userInfo = User.from(user)
        presenter.bindUser(userInfo, source)
    }
}
