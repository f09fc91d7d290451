/*
 * Drives a toolbar button that opens the room's audio comment dialog and dims itself when the
 * feature cannot be used. onLoad stores the views and subscribes to the link-state key of the
 * DataCenter. That first load, and every later change to the key, runs refreshState, which
 * recomputes enabled, the icon, the alpha and the hint text. onClick reads that state: when
 * disabled it only shows a toast, and otherwise it gives the current DataCenter to the lazily
 * created dialog and attaches it. onUnload removes the observer and clears the DataCenter, after
 * which refreshState returns without doing anything.
 */
package app.live.toolbar

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.callback.BitFlags
import app.live.stats.EventTracker
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.interactivity.api.ICommentService
import app.comment.binding.DataCenterBinder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import live.util2.LiveUtils

class AudioCommentWidget2(private var context: Context) : ToolbarListener, Observer<KVData> {

  private var rootView: View? = null
  private var iconView: View? = null

  private var dataCenter: DataCenter? = null

  //开关是否可用
  private var enabled = true

  //需要提示用户开启/关闭不生效的文案
  private var hintText: String = ""

  /**
   * Built on the first enabled click and reused after that, with the room read from the DataCenter
   * at that moment. On dismiss the listener casts the dialog to DataCenterBinder and clears its
   * DataCenter.
   */
  private val dialog by lazy {
    ServiceLocator.getService(ICommentService::class.java)
      .createAudioCommentDialog(context, dataCenter?.get<Any>("data_room") as? Room, DialogInterface.OnDismissListener {
        (it as DataCenterBinder).setDataCenter(null)
      })
  }

  override fun shouldShow(): Boolean {
    return !LiveSettingKeys2.RED_DOT_HAS_SHOWN_AUDIO_COMMENT.value
  }

  private fun refreshState() {
    val c = dataCenter ?: return

    val linkState = c.get("data_link_state", 0)
    val room = c.get<Any>("data_room") as? Room
    val screenShot = room?.isScreenshot ?: false

    val isSoundOnlyMode = BitFlags.hasFlags(linkState, 8)
    // Either condition disables the button. For example, a link state with flag 8 set gives
    // enabled = false even when the room is not a screenshot room.
    enabled = !isSoundOnlyMode && !screenShot

    if (enabled) {
      rootView?.alpha = 1f
      iconView?.let {
        // A missing key counts as on, so the open icon is shown.
        val on: Boolean = c.get("data_room_audio_comment_enable", true)
        it.setBackgroundResource(if (on) R.drawable.garvinia_ic_audio_comment_broadcast else R.drawable.garvinia_ic_audio_comment_broadcast_close)
      }
    } else {
      // When both conditions hold, the sound-only hint takes precedence over the screenshot hint.
      hintText = if (isSoundOnlyMode) {
        ResUtil.getString(R.string.garvinia_audio_comment_audience_link)
      } else if(screenShot) {
        ResUtil.getString(R.string.garvinia_audio_comment_record)
      } else {
        hintText
      }
      iconView?.setBackgroundResource(R.drawable.garvinia_ic_audio_comment_broadcast_close)
      // Alpha is lowered here and set back to full when the button becomes enabled again.
      rootView?.alpha = 0.4f
    }
  }

  override fun onLoad(view: View, c: DataCenter) {
    rootView = view
    iconView = view.findViewById(R.id.icon)

    dataCenter = c.observe("data_link_state", this)
    refreshState()
  }

  override fun onChanged(kvData: KVData?) {
    kvData ?: return
    if (TextUtils.isEmpty(kvData.key)) {
      return
    }
    // Updates whose data is null are ignored, so the button keeps its previous state.
    kvData.getData<Any>() ?: return
    when (kvData.key) {
      "data_link_state" -> refreshState()
    }
  }

  override fun onClick(view: View) {

    //立即取消气泡提示
    LiveSettingKeys2.RED_DOT_HAS_SHOWN_AUDIO_COMMENT.value = true
    // This runs before the enabled check, so even a click that only ends in a toast makes
    // shouldShow return false from then on and hides the red dot on the MORE button.
    ToolbarManager2.getInstance().setRedDotVisible(ToolbarButton.MORE, false)

    if (!enabled) {
      if(TextUtils.isEmpty(hintText)) {
        ToastUtils.showResToast(R.string.garvinia_audio_comment_close)
      } else {
        ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_audio_comment_close_with_case, hintText))
      }
      return
    }

    // setDataCenter has to run before each attach because the dismiss listener clears the dialog's
    // DataCenter.
    val d = dialog
    d.setDataCenter(dataCenter)
    d.attach()

    EventTracker.getInstance().sendLog("livesdk_anchor_audio_comment_click", null, Room::class.java)
  }

  override fun onUnload(view: View, dataCenter: DataCenter) {
    dataCenter.removeObserver(this)
    this.dataCenter = null
  }
}
