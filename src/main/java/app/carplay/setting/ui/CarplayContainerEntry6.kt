/*
 * Starts CarplayContainerActivity from the given CarplaySettingActivity when a setting row is
 * clicked, passing the integer 6 as the from_type extra.
 */
package app.carplay.setting.ui

import android.content.Intent
import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.setting.SettingItem

class CarplayContainerEntry6(private val settingActivity: CarplaySettingActivity) : SettingItem.OnSettingItemClickListener {
    override fun onSettingItemClick(view: View) {
        val intent = Intent(settingActivity, CarplayContainerActivity::class.java)
        // This value is the only difference from the sibling entry classes, which pass 3, 4 and 5.
        intent.putExtra("from_type", 6)
        settingActivity.startActivity(intent)
    }
}
