/*
 * A click on the setting item opens the logout dialog through the settings activity's static
 * helper, with the activity as its host.
 */
package app.carplay.setting.ui

import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.setting.SettingItem

internal class OpenSettingsListener(private val activity: CarplaySettingActivity) : SettingItem.OnSettingItemClickListener {
    override fun onSettingItemClick(view: View) {
        CarplaySettingActivity.showLogoutDialog(activity)
    }
}
