package app.core.main.feature.module.carplay.setting.ui

import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.setting.SettingItem

/** The clear-cache row of the settings page: asks whether to clear the cache. */
class CancelClickListener(private val activity: CarplaySettingActivity) : SettingItem.OnSettingItemClickListener {
    override fun onSettingItemClick(view: View) {
        CarplaySettingActivity.showCleanCacheDialog(activity)
    }
}
