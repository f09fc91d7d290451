/*
 * Sends the friend-delegation switch state to the server whenever the tips dialog's switch
 * changes. On success it stores the new flag, refreshes LinkDistributeSettingDialog's helper and
 * shows a toast. The listener and ErrorConsumer are shared singletons with no per-dialog state,
 * and UpdateSettingsConsumer carries the chosen state into the success callback.
 */
package app.live.interact.scene

import android.widget.CompoundButton
import app.live.chatroom.proto.SwitchSetting
import app.live.interact.linkdistribute.LinkDistributeSettingDialog
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.live.room.LiveRoomViewModel
import app.network.api.NetworkManager
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object DistributeSwitchListener : CompoundButton.OnCheckedChangeListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(buttonView, (if (isChecked) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                24541
            ).isSupported
        ) {
            return
        }

        // Builds a settings array with one entry. For example, checked gives
        // [{"key":<ENABLE_DELEGATED_TO_FRIENDS value>,"value":{"status":1}}], and unchecked gives
        // the same entry with status 2.
        val arr = JSONArray()

        val json1 = JSONObject()
        val json = JSONObject()
        try {
            json.put("status", if (isChecked) 1 else 2)
            json1.put("key", SwitchSetting.SwitchKey.ENABLE_DELEGATED_TO_FRIENDS.value)
            json1.put("value", json)

            arr.put(json1)
        } catch (e: JSONException) {
            // A JSON error is only printed, and the request below is still sent with whatever the
            // array holds.
            e.printStackTrace()
        }

        // Without a current room nothing is sent, and the stored flag is not changed.
        val room = LiveRoomViewModel.getOrCreate()?.getCurrentRoom()?.value as Room?

        room?.let {
            NetworkManager.getInstance().getService(LinkAudienceApi::class.java)
                .updateAudienceSettings(it.id, arr.toString())
                .compose(RxTransformers.applySchedulers())
                .subscribe(UpdateSettingsConsumer(arr, isChecked), ErrorConsumer)
        }
    }

    class UpdateSettingsConsumer(array: JSONArray, val enabled: Boolean) : Consumer<Any?> {

        override fun accept(t: Any?) {
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 24539).isSupported) {
                return
            }

            // The stored flag is written only here, on success, so a failed request leaves the
            // settings as they were.
            LiveSettingKeys2.ENABLE_CHATROOM_DISTRIBUTE_TO_FRIEND.value = enabled
            LinkDistributeSettingDialog.helper.refresh()

            ToastUtils.showResToast(
                if (enabled) R.string.garvinia_guest_distribute_interact_on_tips else R.string.garvinia_guest_distribute_interact_off_tips
            )
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    object ErrorConsumer : Consumer<Throwable> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 24540).isSupported) {
                return
            }

            // Failures are only printed; nothing is stored and no toast is shown.
            throwable.printStackTrace()
        }
    }
}
