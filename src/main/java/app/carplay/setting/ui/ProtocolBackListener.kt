/*
 * Back button for the container activity. A click finishes the activity, which closes the screen.
 */
package app.carplay.setting.ui

import android.view.View
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity

internal class ProtocolBackListener(private val activity: CarplayContainerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
