/*
 * Starts the settings container page from the settings activity, with from_type set to 8.
 */
package app.core.main.feature.module.carplay.setting.ui

import android.content.Intent
import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.setting.SettingItem

/** The data-usage row of the settings page: opens the data-usage page (container page 8). */
class ConfirmClickListener(private val activity: CarplaySettingActivity) : SettingItem.OnSettingItemClickListener {
    override fun onSettingItemClick(view: View) {
        val intent = Intent(activity, CarplayContainerActivity::class.java)
        // The container uses this value to choose its page; 8 is the data-usage page, which is
        // titled the same way.
        intent.putExtra("from_type", 8)
        activity.startActivity(intent)
    }
}
