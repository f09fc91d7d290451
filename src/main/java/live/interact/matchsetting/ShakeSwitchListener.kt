/*
 * Turns a switch toggle into a request that updates the fast-match shake setting. onCheckedChanged
 * forwards the checked state to setSetting, which builds a one-element JSON array holding a key
 * and a status object, then sends it through LinkAudienceApi. The result goes to
 * ShakeSettingApplier with the same state, and errors go to ThrowableLogger.
 */
package live.interact.matchsetting

import android.widget.CompoundButton
import app.common.util.rx.RxTransformers
import app.live.chatroom.proto.SwitchSetting
import app.network.api.NetworkManager
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every toggle sends its own request and disposes the dialog's previous subscription before replacing
 * it, so the latest one is disposed on dismiss.
 */
class ShakeSwitchListener(private val dialog: CityMatchSettingDialog) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    setSetting(dialog, isChecked)
  }

  companion object {
    private fun setSetting(dialog: CityMatchSettingDialog, isChecked: Boolean) {
      val jsonArray = JSONArray()
      val obj = JSONObject()
      val value = JSONObject()
      try {
        // Checked maps to status 1 and unchecked to 2; for example, turning the switch off sends
        // {"status":2} under the shake key.
        value.put("status", if (isChecked) 1 else 2)
        obj.put("key", SwitchSetting.SwitchKey.ENABLE_FASTMATCH_SHAKE.value)
        obj.put("value", value)
        jsonArray.put(obj)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
      // 更新摇一摇设置
      dialog.subscription?.dispose()
      // A second toggle made before the first response arrives disposes the first request, so only
      // the newest result reaches ShakeSettingApplier.
      dialog.subscription = NetworkManager.getInstance()
          .getService(LinkAudienceApi::class.java)
          .updateAudienceSettings(0, jsonArray.toString()).compose(
              RxTransformers.applySchedulers()
          ).subscribe(
              ShakeSettingApplier(isChecked), ThrowableLogger
          )
    }
  }
}
