/*
 * Click listener set on the profile name view; unless PatchProxy handles the click, it calls
 * ProfileCardPresenter.openShop, which passes the fragment's activity to the data provider's
 * onUserSelected.
 */
package app.live.profile.action.component

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProfileClickListener(
    private val presenter: ProfileCardPresenter
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view
                ), this, changeQuickRedirect, false, 39703
            ).isSupported
        ) {
            return
        }
        ProfileCardPresenter.openShop(presenter)
    }
}
