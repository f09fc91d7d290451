package live.android.sdk.room.ktv.room.ui.challenge

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

/**
 * The A/B switch of the KTV room's song challenge (KtvService.isChallengeAbEnable): on when the
 * live_ktv_challenge_enable setting is on.
 */
object KtvChallengeAbHelper {
    @JvmStatic
    fun isKtvChallengeEnabled(): Boolean = LiveConfigSettingKeys.LIVE_KTV_CHALLENGE_ENABLE.value == true
}
