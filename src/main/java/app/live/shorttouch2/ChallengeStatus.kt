package app.live.shorttouch2

import app.live.base.model.WidgetConfig

/**
 * Whether a short touch still plays its entry animation: only when its info asks for one
 * (show_animation 1), at most animation_quota times a day (no limit when 0), and no more once the
 * user has clicked it.
 */
object ChallengeStatus {

    private val dismissed = HashSet<Int>()

    fun shouldShowAnimation(info: WidgetConfig): Boolean {
        val touchInfo = info.shortTouchInfo ?: return false
        if (touchInfo.showAnimation != 1 || info.type in dismissed) return false
        return touchInfo.animationQuota <= 0 ||
            ShortTouchUtils.isDailyShowTimeAvailable("animation_${info.type}", System.currentTimeMillis(), touchInfo.animationQuota)
    }

    fun dismissInfo(info: WidgetConfig) {
        dismissed.add(info.type)
    }
}
