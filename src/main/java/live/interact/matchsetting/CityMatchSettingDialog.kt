/*
 * Shows a bottom dialog with one switch for shake-to-fast-match, fetching the setting from the
 * server only when the stored default status is unset. onCreate runs initData, then initView, then
 * attaches ShakeSwitchListener, so the switch opens with the locally stored flag. The server reply
 * is handled by ShakeSettingHandler, which writes to the preference store rather than to the
 * switch. Both the fetch and each toggle's update request are kept in subscription. dismiss calls
 * the listener first and then disposes that subscription.
 */
package live.interact.matchsetting

import android.content.Context
import android.os.Bundle
import android.widget.Switch
import app.common.util.rx.RxTransformers
import app.live.chatroom.proto.SwitchSetting
import app.live.room.LiveRoomViewModel
import app.live.ui2.BaseBottomDialog
import app.network.api.NetworkManager
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.Disposable
import org.json.JSONArray

/**
 * 同城匹配设置弹窗，控制摇一摇快速匹配开关
 */
class CityMatchSettingDialog(context: Context) :
    BaseBottomDialog(context) {

  /**
   * Optional callback that dismiss invokes before it disposes the pending request.
   */
  var listener: DismissListener? = null

  /**
   * Holds the most recent request, either from initData or from a toggle; each new toggle replaces
   * the reference, so dismiss disposes only the last one.
   */
  var subscription: Disposable? = null

  fun interface DismissListener {

    fun onDismiss()
  }

  override fun getLayoutId(): Int = R.layout.garvinia_dialog_city_match_setting

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setCanceledOnTouchOutside(true)
    // 进入dialog时按需请求配置数据
    initData()
    // 设置到已拿到的配置值
    initView()
    /** 设置摇一摇选项的切换事件  */
    findViewById<Switch>(R.id.switch_shake)!!.let {
      // The listener is attached after initView has set isChecked, so the initial value does not
      // fire an update request.
      it.setOnCheckedChangeListener(ShakeSwitchListener(this))
    }
  }

  override fun isShowing(): Boolean {
    return super.isShowing()
  }

  override fun dismiss() {
    super.dismiss()
    listener?.onDismiss()
    subscription?.dispose()
  }

  private fun initData() {
    /**
     * 请求接口拿配置
     * LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH_DEFAULT 为 SETTING_UNSET 时才需要接口拿
     */
    val currentKeys = JSONArray()
    // Either the view model or its current room may be null; the request then sends room id 0.
    val livedata = LiveRoomViewModel.getOrCreate()?.getCurrentRoom();
    val room: Room? = livedata?.value;
    // The request runs only while the stored default equals SETTING_UNSET. Once
    // ShakeSettingHandler records a server status there, later openings skip the fetch.
    if (LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH_DEFAULT.value == SwitchSetting.SettingStatus.SETTING_UNSET.value
    ) {
      // 请求设置接口
      subscription = NetworkManager.getInstance()
          .getService(LinkAudienceApi::class.java)
          .getAudienceSettings(currentKeys.toString(), room?.id ?: 0).compose(
              RxTransformers.applySchedulers()
          ).subscribe(
              ShakeSettingHandler, ThrowablePrinter
          )
    }
  }

  private fun initView() {
    /** 初始化switch的值  */
    findViewById<Switch>(R.id.switch_shake)!!.let {
      // Reads the locally stored flag at the moment the dialog opens.
      it.isChecked =
        LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.value
    }
  }

}
