/*
 * Turns a toggle of the delegate-to-friends switch into a server update and, after success, into
 * local state. onCheckedChanged builds a one-entry JSON array holding the key and status, and
 * sends it for the current room through LinkAudienceApi on the RxTransformers schedulers. The
 * result goes to an anonymous consumer on success or to DelegateErrorConsumer on error. Only the
 * success path writes the saved setting, refreshes the distribute helper and shows a toast, so a
 * failed request leaves local state as it was. The subscription is added to the host dialog's
 * disposables.
 */
package app.live.interact.linkdistribute

import android.widget.CompoundButton
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.live.chatroom.proto.SwitchSetting
import app.live.room.LiveRoomViewModel
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DelegateToFriendsSwitchListener(val host: ChatRoomGuestSettingDialog) : CompoundButton.OnCheckedChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The boolean reaches PatchProxy as a byte, 1 for checked and 0 for unchecked. When the
        // result is supported, the method returns before building or sending anything.
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 26857).isSupported) {
            return
        }
        // Example payload when the switch is checked: [{"key": ENABLE_DELEGATED_TO_FRIENDS value,
        // "value": {"status": 1}}].
        val jsonArray = JSONArray()
        val jSONObject = JSONObject()
        val jSONObject2 = JSONObject()
        try {
            // status: 1 = on, 2 = off
            jSONObject2.put("status", if (isChecked) 1 else 2)
            jSONObject.put("key", SwitchSetting.SwitchKey.ENABLE_DELEGATED_TO_FRIENDS.value)
            jSONObject.put("value", jSONObject2)
            jsonArray.put(jSONObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val liveRoomViewModel = LiveRoomViewModel.getOrCreate()
        val room = liveRoomViewModel?.currentRoom?.value
        // With no view model or no current room, nothing is sent and no local state changes.
        if (liveRoomViewModel != null && room != null) {
            val dispose = NetworkManager.getInstance().getService(LinkAudienceApi::class.java).updateAudienceSettings(
                    room.id, jsonArray.toString())
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(object : Consumer<ApiResponse3<Any>> {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun accept(response: ApiResponse3<Any>?) {
                            if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 26855).isSupported) {
                                return
                            }
                            // isChecked is captured from the enclosing call, so the saved value is
                            // the switch state at the time of the toggle, not at the time of the
                            // response.
                            LiveSettingKeys2.ENABLE_CHATROOM_DISTRIBUTE_TO_FRIEND.set(isChecked)
                            LinkDistributeSettingDialog.helper.refresh()
                            ToastUtils.showResToast(if (isChecked) R.string.garvinia_guest_distribute_interact_on_tips else R.string.garvinia_guest_distribute_interact_off_tips)
                        }
                    },
                            DelegateErrorConsumer.instance)
            // Kept in the host's disposables together with the dialog's other subscriptions.
            host.disposables.add(dispose)
        }
    }

}
