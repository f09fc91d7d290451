/*
 * Builds voice scheme strings and reports voice guide events, each tagged with an enter_from
 * value. A scheme is the intent's scheme followed by a query built from its filled slots, and
 * these schemes go into voice_guide_show here and into the click reports of VoiceGuideButtons.
 * When no enter_from is passed, pageType derives one from the activity on screen, and the main
 * activity defers to the stored enter_from holder. Every report goes through the imported
 * reportEvent under its local alias.
 */
package app.voice.guide

import app.account.login.core.ParamsBuilder
import app.account.login.core.reportEvent as reportMobEvent
import app.carplay.feedchange.EnterFromHolder
import app.thread2.ForegroundTracker
import app.voice.interact.intent.VoiceIntent
import appnav.HomepageTracker
import com.bytedance.android.live.base.LivePlayerActivity
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity
import com.ss.android.ugc.aweme.detail.ui.DetailActivity
import com.ss.android.ugc.aweme.following.ui.FollowingFollowerActivity
import com.ss.android.ugc.aweme.voice.interact.model.Slot
import voice.guide.VoiceGuideScheduler

object VoiceGuideTracker {
    // Builds "?name=value&..." from the slots that have a value; null when there are no slots.
    fun buildQuery(slots: List<Slot>?): String? {
        val command = StringBuilder()
        if (slots != null) {
            val params = ArrayList<String>()
            for (slot in slots) {
                // Slots with a null or empty value are dropped, so a list in which no slot has a
                // value gives an empty string, not null.
                if (slot.value.isNullOrEmpty()) {
                    continue
                }
                params.add("${slot.name}=${slot.value}")
            }
            if (params.size > 0) {
                // Example: slots city=x and day with no value give ?city=x; pairs are joined with
                // & and the ? prefix appears once.
                command.append(params.joinToString("&", prefix = "?"))
            }
            return command.toString()
        }
        return null
    }

    fun reportEvent(event: String?, enterFrom: String?) {
        reportMobEvent(event.orEmpty()) {
            // A null enterFrom falls back to the current page type, and a null event is reported
            // under an empty name.
            it.putString("enter_from", enterFrom ?: pageType())
        }
    }

    /** The enter_from report parameters of the page on screen, read when they are used. */
    fun enterFromParams(): (ParamsBuilder) -> Map<String, String> = DefaultEnterFromParams

    fun reportVoiceAction(scheme: String?, enterFrom: String?) {
        reportMobEvent("voice_action") {
            it.putString("enter_from", enterFrom)
            it.putString("scheme", scheme)
        }
    }

    /** A voice command that a page carried out: reported as the voice action from its source (the enter_from). */
    fun handleCommand(action: String, source: String?) {
        reportVoiceAction(action, source)
    }

    fun buildScheme(voiceIntent: VoiceIntent): String {
        val command = StringBuilder(voiceIntent.scheme)
        val slots = voiceIntent.slots
        val query = buildQuery(slots)
        // Example: scheme s with slot a=1 gives s?a=1; with no slots, or no slot that has a value,
        // the scheme is returned unchanged.
        if (query != null && query.isNotEmpty()) {
            command.append(query)
        }
        return command.toString()
    }

    fun showVoiceGuide(entrance: String?, intents: List<Pair<VoiceIntent, String>>?, notify: String?) {
        // Nothing is reported when entrance or intents is null; an empty intent list still
        // reports, but without the type list.
        if (entrance != null && intents != null) {
            val type = intents.map { buildScheme(it.first) }
            reportMobEvent("voice_guide_show") {
                it.putString("enter_from", entrance)
                if (type.isNotEmpty()) {
                    it.put("type", type)
                }
                it.putString("notify", notify)
            }
        }
    }

    fun showGuideBook() {
        VoiceGuideScheduler.onShowGuideBook()
        reportMobEvent("guide_book_show")
    }

    /** The enter_from of a voice command: the page type of the activity on screen, as reportEvent uses. */
    fun enterFrom(): String? = pageType()

    fun pageType(): String {
        val topActivity = ForegroundTracker.getCurrentActivity()
        // others is the default for any activity not matched below, including a null top activity,
        // since the is checks fail on null.
        var pageType = "others"
        if (topActivity is CarPlayMainActivity) {
            // An empty stored enter_from counts as absent, so the main activity then falls through
            // to the class checks below.
            val enterFrom = EnterFromHolder.instance.getEnterFrom().ifEmpty { null }
            if (enterFrom != null) {
                // The home timeline is reported through the homepage tracker's own value
                return if (enterFrom == "homepage_time_line") HomepageTracker.enterFrom ?: enterFrom else enterFrom
            }
        }
        // Only the first matching class in this chain sets the type, and a DetailActivity with a
        // null eventType keeps others.
        if (topActivity is DetailActivity) {
            pageType = topActivity.eventType ?: pageType
        } else if (topActivity is CarPlayUserProfileActivity) {
            pageType = "others_homepage"
        } else if (topActivity is LivePlayerActivity) {
            pageType = "live"
        } else if (topActivity is FollowingFollowerActivity) {
            pageType = "following_follower"
        }
        return pageType
    }
}
