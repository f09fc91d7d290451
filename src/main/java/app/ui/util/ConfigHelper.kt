package app.ui.util

import app.live.room.LiveRoomViewModel

object ConfigHelper {
    @JvmStatic
    fun getCurrentClearStatus(): Int = LiveRoomViewModel.getOrCreate()?.cleanMode?.value ?: 0

    @JvmStatic
    fun isPureMode(): Boolean = getCurrentClearStatus() == 2

    @JvmStatic
    fun isSimpleMode(): Boolean = getCurrentClearStatus() == 3

    @JvmStatic
    fun shouldShowPopUpCard(): Boolean = true

    // The clear-screen switches below have no settings key in the tree, so each answers off.

    /** Whether the swipe that clears the screen is on for this side. */
    @JvmStatic
    fun isClearScreenEnabled(isAnchor: Boolean): Boolean = false

    /** Whether the guest clean-screen handling applies: it does in a link-mode room. */
    @JvmStatic
    fun isEnabledFor(isLinkMode: Boolean): Boolean = isLinkMode

    /** Whether the toolbar may switch between the pure and the simple clear mode. */
    @JvmStatic
    fun isClearModeSwitchEnabled(isAnchor: Boolean): Boolean = false

    /** Whether clearing now enters the pure mode: the current clean status, as isPureMode reads it. */
    @JvmStatic
    fun isPureClearMode(isAnchor: Boolean): Boolean = isPureMode()

    /** Whether the banner fades while the screen is dragged clear. */
    @JvmStatic
    fun isAlphaAnimEnabled(): Boolean = false

    /** Whether the clear-screen listeners move the elements instead of the bottom front layer. */
    @JvmStatic
    fun isTranslateOptimized(): Boolean = false

    /** Whether a tip is shown when the interaction layer is cleared. */
    @JvmStatic
    fun isClearTipsEnabled(): Boolean = false

    /** Whether a centre paid live is cleared with the rest of the screen. */
    @JvmStatic
    fun isPaidLiveClearEnabled(): Boolean = false
}
