package voice.guide

import app.voice.guide.VoiceGuideButtons
import app.voice.interact.action.VoiceGuideStyleFactory

/**
 * 语音引导调度器。
 */
object VoiceGuideScheduler {
    /**
     * Holds its own limiter, which reads the counters once from preferences at creation.
     */
    private var policy: VoiceGuideLimiter = VoiceGuideLimiterImpl()

    /**
     * Both timers use a 30000 ms duration and an empty callback.
     */
    private var hideTimer = VoiceGuideButtons.createTimer(30000L) {
    }

    private var showTimer = VoiceGuideButtons.createTimer(30000L) {
    }

    fun showStyleById(styleId: Int): Boolean {
        if (!VoiceGuideButtons.isNewVoicePlan) {
            return false
        }
        // Ids without a factory mapping give null, so nothing is shown and false is returned.
        return VoiceGuideStyleFactory.createStyle(styleId)
            ?.let { tryShow(it) } ?: false
    }

    fun showStyle(style: VoiceGuideStyle): Boolean {
        if (!VoiceGuideButtons.isNewVoicePlan) {
            return false
        }
        return tryShow(style)
    }

    /**
     * A scene (sceneName of a VoiceGuideEvent, 0 = playback progress) asks for a guide: its
     * candidate styles are tried in priority order (StyleComparator, lower first) and the first
     * one the limiter lets through is shown. False when none is shown.
     */
    fun process(sceneName: Int, styles: List<VoiceGuideStyle>): Boolean {
        if (!VoiceGuideButtons.isNewVoicePlan) {
            return false
        }
        for (style in styles.sortedWith(StyleComparator<VoiceGuideStyle>())) {
            if (tryShow(style)) {
                return true
            }
        }
        return false
    }

    /**
     * Whether a voice guide may show now: the new voice plan is on and today's quota is not used up.
     */
    fun shouldShowVoiceGuide(): Boolean = VoiceGuideButtons.isNewVoicePlan && policy.hasQuotaLeft()

    /**
     * The guide book (the full list of voice commands) is on screen, so the timers of a single
     * guide bubble stop.
     */
    fun onShowGuideBook() {
        hideTimer.cancel()
        showTimer.cancel()
    }

    private fun tryShow(style: VoiceGuideStyle): Boolean {
        // shouldShow updates the counters, so it is called only once per attempt.
        return if (policy.shouldShow(style)) {
            style.show()
            startHideTimer(style.styleId)
            true
        } else {
            false
        }
    }

    /**
     * 展示后重新开始计时。
     */
    private fun startHideTimer(styleId: Int) {
        // Cancelling first makes each new show restart the full 30 s instead of running a second
        // timer.
        hideTimer.cancel()
        hideTimer.start()
    }
}
