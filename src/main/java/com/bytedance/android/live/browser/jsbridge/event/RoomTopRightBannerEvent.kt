package com.bytedance.android.live.browser.jsbridge.event

/**
 * The room's top-right banner as a page sets it through the top-right banner bridge method (read
 * from the call's params by Gson and posted on the event bus), or as the banner containers post it
 * themselves when the banner takes its place: its show status and the animation time in ms.
 */
class RoomTopRightBannerEvent {
    var status: Int = 0
    var animationTime: Long = 0L
}
