/*
 * Click handler that reads a room id typed on the live debug screen and opens the live player for
 * that room.
 */
package app.settings.live

import android.view.View
import android.widget.EditText
import app.common.util.ToastUtils
import com.bytedance.android.live.base.LivePlayerActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.setting.live.SettingLiveDebugActivity

class LiveRoomOpenListener(private val activity: SettingLiveDebugActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    // Blank or non-numeric text throws NumberFormatException; a toast is shown and roomId becomes
    // null, so nothing opens.
    val roomId =
        try {
          activity.findViewById<EditText>(R.id.live_room_edit_text).text.toString().toLong()
        } catch (e: NumberFormatException) {
          ToastUtils.showToastWithContextDuration(activity, "格式错误", 0)
          null
        }
    roomId?.let { LivePlayerActivity.startLivePlayer(activity, it, null) }
  }
}
