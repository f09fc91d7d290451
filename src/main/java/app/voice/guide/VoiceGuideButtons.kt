/*
 * Helpers for the voice guide UI. They turn intent-and-label pairs into click actions that preload
 * the intent and report the click, build a countdown timer that acts only at its end, and scroll a
 * feed list to the item beside the visible range. The new-voice-plan flag is read from settings
 * once, on first access, and kept from then on.
 */
package app.voice.guide

import android.os.CountDownTimer
import androidx.recyclerview.widget.RecyclerView
import app.account.login.core.reportEvent
import app.feed.util.formatString
import app.settings.core.SettingsCenter
import app.voice.interact.cache.VoiceIntentCache
import app.voice.interact.intent.VoiceIntent
import appnav.RecyclerUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK

object VoiceGuideButtons {

    /**
     * lazy takes the flag object as its initializer, so settings are read on the first read of
     * isNewVoicePlan and the cached value is returned afterwards.
     */
    private val newVoicePlanEnabled: Boolean by lazy(NewVoicePlanFlag)

    private object NewVoicePlanFlag : () -> Boolean {
        override operator fun invoke(): Boolean {
            return SettingsCenter.obtain(ABAwemeSettingsIncSDK::class.java).isNewVoicePlan
        }
    }

    val isNewVoicePlan: Boolean
        get() = newVoicePlanEnabled

    /**
     * Returns one label-and-action pair per button, in input order; nothing runs until an action
     * is invoked.
     */
    fun buildButtons(buttons: List<Pair<VoiceIntent, String>>, entrance: String?): List<Pair<String, () -> Unit>> {
        val actions = ArrayList<Pair<String, () -> Unit>>()
        buttons.forEach {
            // The action preloads the intent before it reports voice_guide_click with the full
            // scheme and the entrance; enter_method is always video.
            actions.add(it.second to {
                VoiceIntentCache.preload(it.first.scheme, it.first.slots, 2)
                val scheme = VoiceGuideTracker.buildScheme(it.first)
                reportEvent("voice_guide_click") {
                    it.putString("enter_from", entrance)
                    it.putString("scheme", scheme)
                    it.putString("enter_method", "video")
                }
            })
        }
        return actions
    }

    fun createTimer(duration: Long, onFinish: () -> Unit): CountDownTimer {
        // The duration is both the total time and the tick interval, and only onFinish does
        // anything; the returned timer does not run until the caller calls start().
        return GuideCountDownTimer(onFinish, duration, duration, duration)
    }

    val viaName: String get() = formatString(R.string.via_name)

    class GuideCountDownTimer(private val finishAction: () -> Unit, duration: Long, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            finishAction()
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    // Smooth-scrolls to the item just before or after the visible range; returns its position or -1.
    fun scrollToNeighbor(direction: String, layoutManager: RecyclerView?): Int {
        if (layoutManager != null) {
            val range = RecyclerUtils.visibleRange(layoutManager)
            // An unknown end of the range (-1) returns at once; otherwise next_feed would turn -1
            // into position 0.
            if (range.first == -1 || range.second == -1) {
                return -1
            }
            // Example: visible items 3..5 give 2 for previous_feed and 6 for next_feed; any other
            // direction returns -1.
            val scrollTo = when (direction) {
                "previous_feed" -> range.first - 1
                "next_feed" -> range.second + 1
                else -> return -1
            }
            // With no adapter the bound is -1, so no position passes; with 10 items, position 10
            // from next_feed is refused and nothing scrolls.
            if (scrollTo >= 0 && scrollTo < layoutManager.adapter?.itemCount ?: -1) {
                layoutManager.smoothScrollToPosition(scrollTo)
                return scrollTo
            }
        }
        return -1
    }
}
