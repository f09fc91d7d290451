package com.bytedance.android.live.browser.jsbridge.event

/**
 * The banner name bar that a page sets through the room banner bar bridge method (read from the
 * call's params by Gson and posted on the event bus): its title, font size (dp), and the
 * background and title colours as colour strings; empty colours keep the bar's current ones.
 */
class RoomBannerBarEvent {
    val title: String? = null
    val fontSize: Float = 0f
    val backgroundColor: String? = null
    val color: String? = null
}
