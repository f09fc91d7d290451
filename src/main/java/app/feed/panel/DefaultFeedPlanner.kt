/*
 * Builds the list of feed components for one feed context by checking four candidates in a fixed
 * order: the swipe-up guide, the feed controls, the video check and the follow skylight. Each
 * check first passes the context and the list being built to PatchProxy. When that call reports
 * isSupported, the default check is skipped. Otherwise the candidate is added only when its page
 * condition holds, so the default path adds at most one of each component, in that order.
 */
package app.feed.panel

import app.feed.follow.skylight.FollowSkylightPresenter
import app.feed.guide.FeedControlsPresenter
import app.feed.guide.SwipeUpGuidePresenter
import app.feed.safetycheck.VideoCheckComponent
import app.feed.safetycheck.VideoCheckConfig
import app.feed.safetycheck.VideoCheckSettings
import live.skylight.SkylightSettings
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Stateless factory object whose only mutable field is changeQuickRedirect, which is passed to
 * PatchProxy on every call.
 */
object DefaultFeedPlanner : FeedComponentFactory {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun getFeedComponents(feedContext: FeedContext): List<FeedLifecycle> {
        val redirectResult = PatchProxy.proxy(
            arrayOf<Any>(feedContext),
            this,
            changeQuickRedirect,
            false,
            133356
        )
        // A supported PatchProxy answer is cast to the list type unchecked and returned as is, and
        // none of the four checks below run.
        if (redirectResult.isSupported) {
            return redirectResult.result as List<FeedLifecycle>
        }

        // In the default path each call builds a fresh ArrayList, so two contexts never receive
        // the same list from this code.
        return ArrayList<FeedLifecycle>().also { list ->

            Logger.d("feeddbg", "feedParam ${feedContext.feedParam}")

            val swipeUpGuide = SwipeUpGuidePresenter.Companion
            // The list being filled is passed along with the context; a supported result skips the
            // guide check entirely, and the next check still runs.
            if (!PatchProxy.proxy(
                    arrayOf<Any>(feedContext, list),
                    swipeUpGuide,
                    SwipeUpGuidePresenter.Companion.changeQuickRedirect,
                    false,
                    133552
                ).isSupported
            ) {
                val eventType = feedContext.feedParam.eventType
                // eventType must equal one of these four literals exactly; for example
                // "homepage_hot" adds the guide, while "homepage_screening" adds nothing here.
                if (eventType == "homepage_hot" || eventType == "homepage_follow"
                    || eventType == "homepage_nearby" || eventType == "homepage_teen"
                ) {
                    list.add(SwipeUpGuidePresenter(feedContext))
                }
            }

            val controls = FeedControlsPresenter.Companion
            if (!PatchProxy.proxy(
                    arrayOf<Any>(feedContext, list),
                    controls,
                    FeedControlsPresenter.Companion.changeQuickRedirect,
                    false,
                    133550
                ).isSupported
            ) {
                // Feed controls match on the page name, not eventType, unlike the guide above.
                if (feedContext.feedParam.pageViewType == "homepage_screening") {
                    list.add(FeedControlsPresenter(feedContext))
                }
            }

            val videoCheck = VideoCheckComponent.Companion
            if (!PatchProxy.proxy(
                    arrayOf<Any>(feedContext, list),
                    videoCheck,
                    VideoCheckComponent.Companion.changeQuickRedirect,
                    false,
                    133597
                ).isSupported
            ) {
                // Enablement is decided in three tiers: a supported PatchProxy answer wins
                // outright; otherwise the config's enable flag must be true and the event type
                // must be in the config's page list; otherwise the check is off.
                val settings = VideoCheckSettings
                val eventType = feedContext.feedParam.eventType
                val settingsResult = PatchProxy.proxy(
                    arrayOf<Any?>(eventType),
                    settings,
                    VideoCheckSettings.changeQuickRedirect,
                    false,
                    133592
                )
                val enabled: Boolean
                if (settingsResult.isSupported) {
                    enabled = settingsResult.result as Boolean
                } else if (settings.config.enable) {
                    val config = settings.config
                    val configResult = PatchProxy.proxy(
                        emptyArray<Any>(),
                        config,
                        VideoCheckConfig.changeQuickRedirect,
                        false,
                        133583
                    )
                    val eventTypes: List<*>
                    if (configResult.isSupported) {
                        eventTypes = configResult.result as List<*>
                    } else {
                        // A null pageList is treated as an empty list, so the contains test below
                        // then comes out false.
                        eventTypes = config.pageList ?: emptyList<Any>()
                    }
                    // A null eventType is replaced before the lookup, so contains never receives
                    // null; for example eventType "homepage_hot" with pageList ["homepage_hot"]
                    // adds the component.
                    enabled = eventTypes.contains(eventType ?: "")
                } else {
                    enabled = false
                }
                if (enabled) {
                    list.add(VideoCheckComponent(feedContext))
                }
            }

            val skylight = FollowSkylightPresenter.Companion
            if (!PatchProxy.proxy(
                    arrayOf<Any>(feedContext, list),
                    skylight,
                    FollowSkylightPresenter.Companion.changeQuickRedirect,
                    false,
                    133100
                ).isSupported
            ) {
                // Both the global skylight flag and the page name must hold, and this test reads
                // pageViewType rather than eventType.
                if (SkylightSettings.skylightEnabled && feedContext.feedParam.pageViewType == "homepage_follow") {
                    list.add(FollowSkylightPresenter(feedContext))
                }
            }
        }
    }

}
