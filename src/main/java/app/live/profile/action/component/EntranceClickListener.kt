/*
 * Click listener for the commerce entrance view: it remembers the entrance type it was created
 * with and, unless PatchProxy handles the click, passes it to ProfileCardPresenter.showTabAt as
 * the tab position.
 */
package app.live.profile.action.component

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EntranceClickListener(
    private val presenter: ProfileCardPresenter, private val position: Int
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view
                ), this, changeQuickRedirect, false, 39702
            ).isSupported
        ) {
            return
        }
        ProfileCardPresenter.showTabAt(presenter, position)
    }
}
