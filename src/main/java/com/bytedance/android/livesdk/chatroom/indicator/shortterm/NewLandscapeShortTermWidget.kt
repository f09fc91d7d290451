/*
 * Reuses the portrait short-term indicator, with isNewStyle returning true.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

internal class NewLandscapeShortTermWidget : PortraitShortTermIndicatorWidget() {

    override fun isNewStyle(): Boolean {
        return true
    }

}
