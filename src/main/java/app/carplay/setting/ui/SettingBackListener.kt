/*
 * Click listener that closes the settings activity by finishing it. It accepts a null view.
 */
package app.carplay.setting.ui

import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplaySettingActivity

internal class SettingBackListener(private val activity: CarplaySettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
