/*
 * Sends the shake fast-match switch state to the server when the host dialog's toggle changes.
 * onCheckedChanged does nothing when the host says fast match is forbidden. Otherwise it builds a
 * one-entry key/status JSON array, in the same shape the delegate-to-friends switch uses, and
 * posts it for the current room. Success goes to FastMatchShakeConsumer, which stores and reports
 * the value, and errors go to ShakeErrorConsumer.
 */
package app.live.interact.linkdistribute

import android.widget.CompoundButton
import app.common.util.rx.RxTransformers
import app.live.chatroom.proto.SwitchSetting
import app.live.room.LiveRoomViewModel
import app.network.api.NetworkManager
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FastMatchShakeListener(val host: ChatRoomGuestSettingDialog) : CompoundButton.OnCheckedChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 26851).isSupported) {
            return
        }
        // When fast match is forbidden, the toggle sends no request and saves no value, so the
        // stored setting stays as it was.
        if (host.isFastMatchForbidden()) {
            return
        }
        val jsonArray = JSONArray()
        val jSONObject = JSONObject()
        val jSONObject2 = JSONObject()
        // Status 1 is sent for checked and 2 for unchecked.
        try {
            // status: 1 = on, 2 = off
            jSONObject2.put("status", if (isChecked) 1 else 2)
            jSONObject.put("key", SwitchSetting.SwitchKey.ENABLE_FASTMATCH_SHAKE.value)
            jSONObject.put("value", jSONObject2)
            jsonArray.put(jSONObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val liveRoomViewModel = LiveRoomViewModel.getOrCreate()
        val room = liveRoomViewModel?.currentRoom?.value
        // Only the room is checked here; a null view model also gives a null room, which skips the
        // request.
        if (room != null) {
            val dispose = NetworkManager.getInstance().getService(LinkAudienceApi::class.java).updateAudienceSettings(
                    room.id, jsonArray.toString())
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(FastMatchShakeConsumer(room, this, jsonArray, isChecked),
                            ShakeErrorConsumer.instance)
            // Tracked in the host's disposables with its other subscriptions.
            host.disposables.add(dispose)
        }
    }

}
