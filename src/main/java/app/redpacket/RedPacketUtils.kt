/*
 * Helpers for red packet views: shrink and right-align a window outside portrait interaction, work
 * out the remaining wait from server time, swap risky senders' avatars for defaults, and turn a
 * style setting into feature flags.
 */
package app.redpacket

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.live.room.LiveRoomViewModel
import app.live.room3.CdnUrls
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import live.config.defaults.ServerClock

@SuppressLint("RtlHardcoded")
fun Window?.adjustWindow(rootView: View) {
    // The layout changes only on an explicit false. A null view model or null value leaves the
    // window as it is.
    if (LiveRoomViewModel.getOrCreate()?.isPortraitInteraction2?.value == false) {
        rootView.scaleX = 0.825f
        rootView.scaleY = 0.825f
        this?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)
        this?.attributes?.gravity = Gravity.RIGHT
    }
}

/**
 * Example: created at 10_000 ms, waitDuration 30 and server time 25_000 give 15_000 ms. Once the
 * deadline has passed the result is 0.
 */
fun RedPacketInfo.calcWaitTime(): Long = (remoteCreatedAt + (1000 * waitDuration) - serverTime()).coerceAtLeast(0L)

fun RedPacketInfo.censorSenderAvatar(): ImageModel
    = if (isRiskSender) {
        // sender.id % 10 picks one of the default URLs, so id 123 uses entry 3.
        val defaultAvatarUrl = LiveConfigSettingKeys.LIVE_DEFAULT_AVATAR_URLS.value[(sender.id % 10).toInt()]
        ImageModel(defaultAvatarUrl, listOf(CdnUrls.buildCdnUrl(defaultAvatarUrl)))
    } else sender.avatarThumb

fun currentTime(): Long = System.currentTimeMillis()

internal fun getOptStyle(): RedPacketFeatureSet {
    val style = LiveSettingKeys.RED_PACKET_OPT_STYLE.value
    // Style 6, for example, turns on the new UI, the new entry and the gift guide, but not
    // switching to the next packet.
    return RedPacketFeatureSet(
        newRedPacketUi = (style in arrayOf(1, 2, 6, 7)),
        switchToNextPacket = (style in arrayOf(2, 7)),
        newStiEntry = (style in arrayOf(4, 5, 6, 7)),
        giftGuide = (style in arrayOf(3, 5, 6, 7))
    )
}

fun serverTime(): Long = ServerClock.currentTimeMillis()

fun isOptimized(): Boolean = getOptStyle().giftGuide
