/*
 * Sends any click to ProfileCardPresenter.openShop with the presenter it was built with.
 */
package app.live.profile.action.component

import android.view.View

class ShopClickListener(private val presenter: ProfileCardPresenter) : View.OnClickListener {

    override fun onClick(v: View?) {
        ProfileCardPresenter.openShop(presenter)
    }
}
