/*
 * Decides and applies the in-ear echo switch for a live room. applyEchoMode pushes the switch into
 * the audio filter of the frame saver's live core and stores it under a key that includes the
 * current user id. isEchoSwitchOn requires a global setting, a video or audio room and the anchor
 * role together. isBluetoothAudioActive combines the caller's echo flag with Bluetooth profile
 * connection and A2DP playback checks.
 */
package app.ktv.config

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.live.flag.FrameSaver
import app.live.model3.LiveMode
import app.live.prefs.PrefHelper
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import app.ui.util.BluetoothManager
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys

object EchoHelper {

/**
 * A null frameSaver skips the audio change, but the preference is still written, so each account
 * keeps its own stored value.
 */
fun applyEchoMode(isEchoOn: Boolean, frameSaver: FrameSaver?) {
    frameSaver?.let {
        val core = it.getLiveCore()
        val adm = core?.adm
        // The filter is called only when the core or adm is missing or adm disagrees. For example,
        // adm.isEchoMode true with isEchoOn true skips the call.
        if (core == null || adm == null || adm.isEchoMode != isEchoOn) {
            it.audioFilterMgr?.setEchoMode(isEchoOn)
        }
    }
    // 持久化主播开关
    PrefHelper.putSdkBoolean(
        "live_echo_enabled_" + ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId(),
        isEchoOn
    )
}

fun isEchoSwitchOn(): Boolean {
    val roomViewModel = LiveRoomViewModel.getOrCreate()
    // A missing view model only logs; the defaults below then make isAnchor false, so the result
    // is false.
    if (roomViewModel == null) LogUtils.warn("garvinia_ktv", "check switch before room context")
    val isAnchor = roomViewModel?.isAnchor2?.value ?: false
    // With no room, the stream type defaults to VIDEO, so the room type alone does not block the
    // switch.
    val roomMode = roomViewModel?.currentRoom?.value?.streamType ?: LiveMode.VIDEO
    val isVideoOrAudioRoom =
        roomMode == LiveMode.VIDEO || roomMode == LiveMode.AUDIO
    val echoEnable = LiveSettingKeys.LIVE_ENABLE_ANCHOR_ECHO_GLOBAL.value
    return (echoEnable && isVideoOrAudioRoom && isAnchor)
}

/**
 * 开启耳返且蓝牙耳机未在 A2DP 播放时返回 true
 */
fun isBluetoothAudioActive(isEcho: Boolean?, context: Context?): Boolean {
    // A null or false isEcho gives false. With isEcho true, a connected headset and A2DP playing,
    // the result is also false.
    return isEcho == true && !(isBluetoothHeadsetConnected() && isBluetoothA2dpPlaying(context))
}

private fun isBluetoothHeadsetConnected(): Boolean {
    val packageManager = ResUtil.context.packageManager
    val hasPermission = packageManager != null &&
            packageManager.checkPermission(
                "android.permission.BLUETOOTH",
                ResUtil.context.packageName
            ) == PackageManager.PERMISSION_GRANTED
    // Without the BLUETOOTH permission no headset is reported, so isBluetoothAudioActive follows
    // isEcho alone.
    if (!hasPermission) return false
    val adapter = BluetoothAdapter.getDefaultAdapter()
    if (adapter != null && adapter.isEnabled) {
        val a2dpState = adapter.getProfileConnectionState(BluetoothProfile.A2DP)
        val headsetState = adapter.getProfileConnectionState(BluetoothProfile.HEADSET)
        val healthState = adapter.getProfileConnectionState(BluetoothProfile.HEALTH)
        // A connection on any one of the three profiles counts as a connected headset.
        if (a2dpState == BluetoothProfile.STATE_CONNECTED ||
            headsetState == BluetoothProfile.STATE_CONNECTED ||
            healthState == BluetoothProfile.STATE_CONNECTED
        ) {
            LogUtils.info("headset debug", "blue tooth open")
            return true
        }
    }
    LogUtils.info("headset debug", "close")
    return false
}

private fun isBluetoothA2dpPlaying(context: Context?): Boolean {
    val audioManager =
        context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    // A null context or a missing AudioManager counts as A2DP off, so this returns false.
    val isA2DPOn = audioManager?.isBluetoothA2dpOn ?: false
    val isPlaying = BluetoothManager.isBluetoothAudioPlaying()
    return isA2DPOn && isPlaying
}
}
