/*
 * Forwards clicks on the bind mobile row to the AccountSafetyFragment given at construction, by
 * calling its handleBindMobileClick.
 */
package app.carplay.setting.ui

import android.view.View
import com.ss.android.ugc.aweme.setting.SettingItem

class BindMobileClickListener(private val accountFragment: AccountSafetyFragment) : SettingItem.OnSettingItemClickListener {
    override fun onSettingItemClick(view: View) {
        accountFragment.handleBindMobileClick()
    }
}
