/*
 * Routes a click on a setting item to the about fragment, which shows its flow statistic screen.
 */
package app.carplay.setting.ui

import android.view.View
import com.ss.android.ugc.aweme.setting.SettingItem

internal class PrivacyClickListener(private val fragment: AboutFragment2) : SettingItem.OnItemClickListener {
    override fun onItemClick(view: View) {
        fragment.showFlowStatisticFragment()
    }
}
