/*
 * Forwards clicks on the account id row to the AccountSafetyFragment given at construction, by
 * calling its handleAweIdClick.
 */
package app.carplay.setting.ui

import android.view.View
import com.ss.android.ugc.aweme.setting.SettingItem

class AweIdClickListener(private val accountFragment: AccountSafetyFragment) : SettingItem.OnSettingItemClickListener {
    override fun onSettingItemClick(view: View) {
        accountFragment.handleAweIdClick()
    }
}
