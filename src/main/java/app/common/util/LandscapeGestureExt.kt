package app.common.util

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * True when the landscape brightness/volume gestures are off for this room: the setting is off, or
 * the data center is the anchor's (the same rule the live room's LandscapeGestureLayer applies).
 * The VS room's LandscapeGestureSpec hides its gesture layer then.
 */
fun DataCenter.isLandscapeGestureDisabled(): Boolean =
    isAnchor() || !LiveSettingKeys.LIVE_LANDSCAPE_GESTURE_BRIGHTNESS_VOLUME_ENABLE.value
