/*
 * Opens the carplay container activity from the settings activity and passes from_type = 1 as an
 * extra. The type-two listener is the same except that it passes 2.
 */
package app.carplay.setting.ui

import android.content.Intent
import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity
import com.ss.android.ugc.aweme.setting.SettingItem

internal class OpenCarplayTypeOneListener(private val activity: CarplaySettingActivity) : SettingItem.OnSettingItemClickListener {
    override fun onSettingItemClick(view: View) {
        val intent = Intent(activity, CarplayContainerActivity::class.java)
        // An integer extra under the key from_type. The value 1 marks this entry point.
        intent.putExtra("from_type", 1)
        activity.startActivity(intent)
    }
}
