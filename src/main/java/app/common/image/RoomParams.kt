/*
 * Turns wired-plug and Bluetooth connection broadcasts into HeadsetUtil.updateHeadsetState calls,
 * which re-read the real device state themselves. On A2DP active-device or playing-state
 * broadcasts it instead copies AudioManager's Bluetooth A2DP flag into the room view model.
 * initA2dpProxy delegates to BluetoothManager and logs, rather than rethrows, any exception.
 */
package app.common.image

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.common.util.ScreenUtils2
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import app.ui.util.BluetoothManager
import com.meituan.robust.ChangeQuickRedirect

class RoomParams: BroadcastReceiver() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Suppress("DEPRECATION")
    fun initA2dpProxy(context: Context?) {
        try {
            BluetoothManager.initA2dpProxy(context)
        } catch (e: Exception) {
            LogUtils.error("HeadsetUtil", "initBluetoothA2dpProxy ${e.message}")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (Intent.ACTION_HEADSET_PLUG == action) {
            // 有线耳机的插入与拔出
            if (intent!!.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    HeadsetUtil.updateHeadsetState()
                } else if (intent.getIntExtra("state", 0) == 1) {
                    HeadsetUtil.updateHeadsetState()
                }
            }
        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED == action) {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            val headsetDisconnected = adapter.getProfileConnectionState(1) == 0
            // Both branches make the same call, so the profile query does not change the outcome.
            if (headsetDisconnected) {
                HeadsetUtil.updateHeadsetState()
            } else {
                HeadsetUtil.updateHeadsetState()
            }
        } else if ("android.bluetooth.a2dp.profile.action.ACTIVE_DEVICE_CHANGED" == action || "android.bluetooth.a2dp.profile.action.PLAYING_STATE_CHANGED" == action) {
            // 同步蓝牙 A2DP 的开启状态
            val audioManager = ScreenUtils2.getContext()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // The copy is skipped when no AudioManager is available.
            if (audioManager != null) {
                LiveRoomViewModel.getOrCreate()?.bluetoothA2dpOn?.value = audioManager.isBluetoothA2dpOn
            }
        }
    }
}
