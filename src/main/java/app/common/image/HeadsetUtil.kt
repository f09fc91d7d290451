/*
 * Tracks whether a wired or Bluetooth headset is attached during a live room and switches in-ear
 * echo on the live stream's audio filter to match. updateHeadsetState is the entry point: it
 * probes wired state through AudioManager and Bluetooth through adapter profile states, and copies
 * the results into the room view model's state fields. It then calls applyEchoState. Echo can be
 * on only when the anchor checks pass, the saved per-user preference is on, and a wired headset is
 * present. Bluetooth never enables echo; it only triggers a toast once, guarded by echoToastShown,
 * which resets when no headset remains.
 */
package app.common.image

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.CoroutineUtils
import app.core.ServiceLocator
import app.live.flag.FrameSaver
import app.live.model3.LiveMode
import app.live.prefs.PrefHelper
import app.live.room.LiveRoomViewModel
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.logging.LogUtils
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room

object HeadsetUtil {

    private const val TAG = "HeadsetUtil"

    // 蓝牙耳机连接时，弹一次 toast 显示不支持耳返功能
    @JvmField
    var echoToastShown = false

    /**
     * Returns false whenever anchor echo is not allowed, whatever the stored preference; otherwise
     * reads the per-user key, which defaults to false when unset.
     */
    @JvmStatic
    fun isLiveEchoEnabled(): Boolean {
        if (!isAnchorEchoAllowed()) {
            return false
        }
        return PrefHelper.getSdkBoolean(getEchoSettingKey(), false)
    }

    /** Stores the user's echo choice under the per-user key that isLiveEchoEnabled reads. */
    @JvmStatic
    fun saveLiveEchoEnabled(enabled: Boolean) {
        PrefHelper.putSdkBoolean(getEchoSettingKey(), enabled)
    }

    /**
     * The key embeds the current user id, so each account keeps its own echo choice; user 123 maps
     * to "live_echo_enabled_123".
     */
    @JvmStatic
    fun getEchoSettingKey(): String {
        return "live_echo_enabled_${ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()}"
    }

    @JvmStatic
    fun isAnchorEchoAllowed(): Boolean {
        val roomCtx = LiveRoomViewModel.getOrCreate()
        // A missing room context is only logged; the code continues, isAnchor becomes false and
        // the result is false.
        if (roomCtx == null) {
            LogUtils.warn(TAG, "check switch before room context")
        }
        val isAnchor = roomCtx?.isAnchor2?.value == true
        val room = roomCtx?.currentRoom?.value as Room?
        val streamType = room?.streamType ?: LiveMode.VIDEO
        val isSupport = streamType == LiveMode.VIDEO || streamType == LiveMode.AUDIO || streamType == LiveMode.MEDIA
        // All three conditions must hold: the global setting, a supported stream type, and the
        // current user being the anchor.
        return LiveSettingKeys.LIVE_ENABLE_ANCHOR_ECHO_GLOBAL.value && isSupport && isAnchor
    }

    @JvmStatic
    fun isWiredHeadsetConnected(audioManager: AudioManager): Boolean {
        val wiredOpened = audioManager.isWiredHeadsetOn
        LogUtils.info("headset debug", "wired open: $wiredOpened")
        return wiredOpened
    }

    @JvmStatic
    fun isBluetoothHeadsetConnected(): Boolean {
        // On API 23 and above, lacking the BLUETOOTH permission reports not connected rather than
        // querying the adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ScreenUtils2.getContext().checkSelfPermission(Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.info("headset debug", "no permission")
            return false
        }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null || !adapter.isEnabled) {
            LogUtils.info("headset debug", "close")
            return false
        }
        // Any one connected profile counts, so a device on A2DP alone still yields true.
        val bluetoothHeadsetOpened = adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
        val bluetoothHealthOpened = adapter.getProfileConnectionState(BluetoothProfile.HEALTH) == BluetoothProfile.STATE_CONNECTED
        val bluetoothA2dpOpened = adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
        val opened = bluetoothHeadsetOpened || bluetoothHealthOpened || bluetoothA2dpOpened
        if (opened) {
            LogUtils.info("headset debug", "blue tooth open")
            return true
        }

        LogUtils.info("headset debug", "close")
        return false
    }

    /**
     * 在耳机插拔的时候更新状态
     */
    @JvmStatic
    fun updateHeadsetState() {
        val context = ScreenUtils2.getContext()
        // Without a context or an AudioManager, no state is updated.
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        if (isWiredHeadsetConnected(audioManager)) {
            // Each flag is written only when it differs from the new value, so an unchanged state
            // is not set again.
            LiveRoomViewModel.getOrCreate()?.wiredHeadsetConnectState?.let { if (!(it.value as Boolean)) it.value = true }
        } else {
            LiveRoomViewModel.getOrCreate()?.wiredHeadsetConnectState?.let { if (it.value as Boolean) it.value = false }
        }
        if (isBluetoothHeadsetConnected()) {
            LiveRoomViewModel.getOrCreate()?.wirelessHeadsetState?.let { if (!(it.value as Boolean)) it.value = true }
        } else {
            LiveRoomViewModel.getOrCreate()?.wirelessHeadsetState?.let { if (it.value as Boolean) it.value = false }
        }
        // Wired takes priority: headsetState becomes true and echo follows the saved preference,
        // subject to the anchor check.
        if (isWiredHeadsetConnected(audioManager)) {
            LiveRoomViewModel.getOrCreate()?.headsetState?.let { if (!(it.value as Boolean)) it.value = true }
            if (isAnchorEchoAllowed()) applyEchoState(isLiveEchoEnabled())
        } else {
            // Without a wired headset, echo is forced off even if Bluetooth is connected.
            if (isAnchorEchoAllowed()) applyEchoState(false)
            if (isBluetoothHeadsetConnected()) {
                // The flag is set before the call because showBluetoothEchoToast returns early
                // when it is false. The toast therefore appears once per Bluetooth connection.
                if (!echoToastShown) {
                    echoToastShown = true
                    showBluetoothEchoToast()
                }
            } else {
                // Resetting here lets a later Bluetooth connection show the toast again.
                echoToastShown = false
                // 非有线也非蓝牙
                LiveRoomViewModel.getOrCreate()?.headsetState?.let { if (it.value as Boolean) it.value = false }
            }
        }
    }

    @JvmStatic
    fun applyEchoState(enabled: Boolean) {
        // Ongoing echo is enabled only when wired headest connected.
        LogUtils.info(TAG, "try set ongoing echo state to $enabled")
        val context = ScreenUtils2.getContext()
        var toEnabled = enabled
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // The requested value is overridden to false when no wired headset is present, so
        // applyEchoState(true) cannot enable echo over Bluetooth or the speaker.
        if (audioManager == null || !isWiredHeadsetConnected(audioManager)) {
            LogUtils.info(TAG, "set echo state, no wired headset")
            toEnabled = false
        }

        try {
            val stream = LiveRoomViewModel.getOrCreate()?.getLiveStream()?.value as FrameSaver?
            if (stream == null) {
                LogUtils.warn(TAG, "liveStream is null")
                // With no live stream, the echo mode is left unchanged.
                return
            }
            stream.audioFilterMgr.setEchoMode(toEnabled)
        } catch (ise: RuntimeException) {
            LogUtils.error(TAG, ise.javaClass.canonicalName)
        }
    }

    @JvmStatic
    fun showBluetoothEchoToast() {
        // Shows nothing unless the once-flag is already set and echo is enabled, which itself
        // requires the anchor checks to pass.
        if (!echoToastShown || !isLiveEchoEnabled()) return
        ToastUtils.showResToast(R.string.garvinia_toast_bluetooth_not_support_echo)
        // Records a tracking event each time the toast is actually shown.
        EventTracker.getInstance().sendLog(
            "livesdk_earphone_monitor_bluetooth_toast_show",
            CoroutineUtils.newMap(),
            Room::class.java,
            EventParams::class.java,
        )
    }
}
