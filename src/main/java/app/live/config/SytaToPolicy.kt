/*
 * Decides an audience member's link mode from settings: whether the camera opens by default,
 * whether the link type allows video, and the resulting mode number. resolveSytaToMode first calls
 * isAudienceVideoAllowed, which reads the default-camera setting before the per-type check. It
 * then reads two more settings and asks LiveCameraHelper about camera talk.
 */
package app.live.config

import app.live.camera.LiveCameraHelper
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * 连麦模式判定：观众默认开摄像头等规则。
 */
object SytaToPolicy {

    /** 默认开启摄像头且当前连麦类型允许时返回 true */
    @JvmStatic
    fun isAudienceVideoAllowed(linkType: Int): Boolean {
        // The && short-circuits, so the per-type check runs only when the default-camera setting
        // is on.
        return isDefaultOpenCamera() && isDefaultOpenCameraVideoAllowed(linkType)
    }

    /** 观众连麦是否默认开启摄像头（取自配置） */
    @JvmStatic
    fun isDefaultOpenCamera(): Boolean {
        // The cast throws unless the setting holds a non-null Boolean, and the same holds for the
        // casts in resolveSytaToMode.
        return LiveSettingKeys2.LIVE_AUDIENCE_DEFAULT_OPEN_VIDEO.value as Boolean
    }

    /**
     * 根据连麦模式与连麦类型解析最终连麦模式。
     * @return 满足默认开视频条件时为 1；原模式为 1 但不满足时为 2；其余情况返回原模式
     */
    @JvmStatic
    fun resolveSytaToMode(mode: Int, linkType: Int): Int {
        var result = mode
        if (isAudienceVideoAllowed(linkType)) {
            val defaultOpenVideo = LiveSettingKeys2.BIG_PARTY_AUDIENCE_DEFAULT_OPEN_CAMERA.value as Boolean
            // All three conditions must hold to force mode 1. For example, if video is allowed but
            // camera linking is unsupported, mode 1 becomes 2 while mode 3 stays 3.
            if (defaultOpenVideo && LiveSettingKeys2.LINK_MIC_SUPPORT_CAMERA.value as Boolean &&
                LiveCameraHelper.isCameraTalkEnabled(false, true)
            ) {
                result = 1
            } else if (result == 1) {
                result = 2
            }
        }
        return result
    }

    private fun isDefaultOpenCameraVideoAllowed(linkType: Int): Boolean {
        return false
    }

    @JvmStatic
    fun isSpecialLinkType(linkType: Int): Boolean {
        // Returns true only for link types 8, 12 and 13; this does not depend on any setting.
        return linkType == 8 || linkType == 12 || linkType == 13
    }
}
