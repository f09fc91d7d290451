/*
 * Reacts to each new episode value by storing it on the VSVideoFragment and its room context. For
 * a non-null episode it then logs play events, sets the scroll flags, and builds, attaches and
 * shows the interaction fragment together with the resolution and preload widgets. State is shared
 * through the fragment's fields, its arguments and its dataCenter, so each step writes values that
 * later steps or later changes read, such as data_vs_episode_data, VS_NEED_SEED_SHOW and
 * isVideoShown. Several steps go through PatchProxy, and a supported result skips the local body
 * of that step. Play staging and the start-play report run for every change, null included.
 */
package app.live.vs.episode.observers

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import app.core.ServiceLocator
import app.perf.WidgetEventTracker
import app.events.EventBus
import app.live.stats.EventTracker
import app.live.analytics.AnalyticsParams
import app.live.analytics.EpisodeParams
import app.live.monitor.VsMonitor
import app.live.utils.ValvoDorUtils
import app.live.room.VsPlayerContext
import app.live.vs.episode.interaction.InteractionFragmentFactory
import live.vs.room.VSPlayerCallback
import app.live.vs.progress.VSUIConfig
import app.live.vs.popup.FragmentCallbackAdapter
import app.live.vs.popup.Host
import app.live.vs.tasks.ReportStartPlayAction
import app.live.events.ExtraInfo
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayerWidget
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPreloadWidget
import com.bytedance.android.livesdk.chatroom.vs.session.room.VSVideoEngine
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSReplayVideoResolutionServiceWidget
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSVideoResolutionServiceWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.config.PerformanceTestSettings
import com.bytedance.android.livesdk.interactivity.api.IEpisodeInteractiveService
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Bound to one fragment; every read and write goes through that fragment's fields, room context
 * and dataCenter.
 */
class EpisodeChangeObserver<T>(@JvmField val fragment: VSVideoFragment) : Observer<T> {

    companion object {
        /**
         * Handed to PatchProxy on each call; when the proxy reports the call as supported,
         * onChanged returns before touching any state.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(data: T?) {
        // The observed value may be null, so the cast keeps it nullable and the code below tells a
        // cleared episode apart from a new one.
        val episode = data as Episode?
        if (PatchProxy.proxy(
                arrayOf<Any?>(episode),
                this,
                changeQuickRedirect,
                false,
                52139
            ).isSupported
        ) {
            return
        }
        // Stored even when null, so a cleared episode also clears the fragment field and the
        // room-context copies below.
        fragment.episode = episode

        // Mirrors the episode into the room context; a null context or null slot skips the write
        // through the safe calls.
        fragment.getRoomContext(fragment.dataCenter)?.episode?.value = fragment.episode
        fragment.getRoomContext(fragment.dataCenter)?.moreSpec?.value =
            fragment.episode?.moreSpectacular

        // Opens the ShowCInteractionFirstWidget stage before any widget work below.
        WidgetEventTracker.start(WidgetEventTracker.Stage.ShowCInteractionFirstWidget)
        if (episode != null) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(fragment, episode),
                    null,
                    VSVideoFragment.changeQuickRedirect,
                    true,
                    52186
                ).isSupported
            ) {
                // Fills the watch-log parameters from this episode unless a patch takes over the
                // step.
                fragment.fillWatchLogParams(episode)
            }
            val widgetResult = PatchProxy.proxy(
                arrayOf<Any?>(fragment),
                null,
                VSVideoFragment.changeQuickRedirect,
                true,
                52221
            )
            // Uses the widget returned by a supported patch, otherwise the fragment's own
            // videoPlayerWidget.
            val videoPlayerWidget = if (widgetResult.isSupported) {
                widgetResult.result as VideoPlayerWidget
            } else {
                fragment.videoPlayerWidget
            }
            // seek_type holds the string form of updatePlaySettings' result for this episode, and
            // the same map goes with each event logged below.
            val params: MutableMap<String, String> = mutableMapOf(
                Pair(
                    "seek_type",
                    videoPlayerWidget.updatePlaySettings(
                        fragment.episode?.id ?: 0L,
                        fragment.episode
                    ).toString()
                )
            )
            val arguments = fragment.arguments
            // VS_NEED_SEED_SHOW reads as true when absent, so null arguments or a missing or true
            // flag send both show and rec_play; only an explicit false sends rec_play alone, and
            // then only while no episode has been shown yet.
            if (arguments != null && !arguments.getBoolean("live.intent.extra.VS_NEED_SEED_SHOW", true)) {
                if (!fragment.isVideoShown) {
                    EventTracker.of(fragment.dataCenter).track("rec_play", params)
                }
            } else {
                EventTracker.of(fragment.dataCenter).track("show", params)
                EventTracker.of(fragment.dataCenter).track("rec_play", params)
            }
            // Written as false after the first change, so later episodes take the rec_play-only
            // path; with null arguments nothing is stored and the next change logs show again.
            fragment.arguments?.putBoolean("live.intent.extra.VS_NEED_SEED_SHOW", false)
            Logger.d("VS Loading", "set vs dataContext")
            // Style 2 sets both scrollStyle and needsCidPage to true; any other style sets them to
            // false.
            VsPlayerContext.findByCenter(fragment.dataCenter)?.scrollStyle?.let {
                it.value = episode.style == 2
            }
            VsPlayerContext.findByCenter(fragment.dataCenter)?.needsCidPage?.let {
                it.value = episode.style == 2
            }
            // Two nested PatchProxy checks guard the whole interaction setup; if either is
            // supported the setup is skipped, but isVideoShown is still set below.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(fragment, episode),
                    null,
                    VSVideoFragment.changeQuickRedirect,
                    true,
                    52239
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(episode),
                        fragment,
                        VSVideoFragment.changeQuickRedirect,
                        false,
                        52183
                    ).isSupported
                ) {
                    Logger.d("VSLoading", "show interaction fragment")
                    // The performance-test setting can switch off the whole interaction setup.
                    if (!PerformanceTestSettings.TEST_DISABLE_VS_EPISODE_INTERACTION.value) {
                        // A fragment kept from an earlier episode is made visible again before
                        // being reused below.
                        if (fragment.interactionFragment != null) {
                            fragment.setInteractionFragmentVisible(
                                true
                            )
                        }
                        val childFragmentManager: FragmentManager = fragment.childFragmentManager
                        // Fragment transactions and widget loading need an attached fragment; when
                        // it is not added, nothing below runs for this change.
                        if (fragment.isAdded) {
                            val getOrCreateRoomContext =
                                fragment.getRoomContext(fragment.dataCenter)
                            if (getOrCreateRoomContext != null) {
                                val scrollStyle = getOrCreateRoomContext.scrollStyle
                                if (scrollStyle != null) {
                                    // In scroll style the stored vs_player_bottom_margin is posted
                                    // with a floor of 74: a stored 60 posts 74, a stored 90 posts
                                    // 90, and an absent key reads as 0 and posts 74.
                                    if (scrollStyle.value as Boolean) {
                                        val getOrCreateRoomContext2 =
                                            fragment.getRoomContext(fragment.dataCenter)
                                        if (getOrCreateRoomContext2 != null) {
                                            val bottomMargin = getOrCreateRoomContext2.playerBottomMargin
                                            if (bottomMargin != null) {
                                                bottomMargin.post(
                                                    Math.max(
                                                        (fragment.dataCenter.get(
                                                            "vs_player_bottom_margin",
                                                            0f
                                                        ) as Number).toFloat(),
                                                        74f
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            // VSUIConfig is reset before the interaction fragment is created or
                            // attached.
                            VSUIConfig.reset(fragment.dataCenter)
                            if (fragment.interactionFragment == null) {
                                // Created once per fragment; the live choice is taken from the
                                // videoSession's episode at creation and kept for later episodes.
                                fragment.interactionFragment = InteractionFragmentFactory.create(
                                    ValvoDorUtils.isLive(fragment.videoSession.episode)
                                )
                            }
                            val getOrCreateRoomContext3 =
                                fragment.getRoomContext(fragment.dataCenter)
                            if (getOrCreateRoomContext3 != null) {
                                val seekMessageManager = getOrCreateRoomContext3.seekMessageManager
                                if (seekMessageManager != null) {
                                    // This is null when the fragment has no context; the slot then
                                    // stays empty.
                                    val provideSeekMessageManager =
                                        fragment.context?.let {
                                            // The provider gets this episode's room id, id and
                                            // season id, with the season id widened to Long.
                                            ServiceLocator.getService(
                                                IEpisodeInteractiveService::class.java
                                            )
                                                .provideSeekMessageManager(
                                                    it,
                                                    fragment.dataCenter,
                                                    false,
                                                    episode.roomId,
                                                    episode.id,
                                                    3,
                                                    episode.seasonId.toLong()
                                                )
                                        }
                                    // Stored through setIfEmpty, while the provider is called on
                                    // every change that reaches this point.
                                    provideSeekMessageManager?.let { seekMessageManager.setIfEmpty(it) }
                                }
                            }
                            // Written before attach, so the episode is already in dataCenter when
                            // the interaction fragment is attached.
                            fragment.dataCenter.put("data_vs_episode_data", episode)
                            fragment.interactionFragment?.attach(
                                fragment.dataCenter,
                                fragment.videoEngine as VSVideoEngine
                            )
                            // The room context is bound to this episode's roomId and given its
                            // gift supplier before bindRoomInfo hands it to the interaction
                            // fragment.
                            fragment.videoSession.roomContext.bindRoom(
                                fragment.dataCenter,
                                episode.roomId
                            )
                            fragment.videoSession.roomContext.giftContext.provide(GiftContextSupplier.INSTANCE)
                            fragment.interactionFragment?.bindRoomInfo(
                                fragment.videoSession.roomContext
                            )
                            // prepare runs before getFragment, and only a non-null fragment is
                            // shown and counted by VsMonitor.
                            fragment.interactionFragment?.prepare()
                            val childFragment: Fragment? = fragment.interactionFragment?.getFragment()
                            if (childFragment != null) {
                                VsMonitor.markInteractionShow()
                                val interactionFragment = childFragment as? VSPlayerCallback
                                // The fragment is added only if it is not a VSPlayerCallback or is
                                // not yet marked shown; setShown(true) after commit keeps a later
                                // change from adding it a second time.
                                if (!(interactionFragment != null && interactionFragment.isInteractionShown())) {
                                    val beginTransaction: FragmentTransaction =
                                        childFragmentManager.beginTransaction()
                                    beginTransaction.add(
                                        R.id.fragment_container,
                                        childFragment,
                                        "VideoAbsInteractionFragment"
                                    )
                                    beginTransaction.commit()
                                    val interactionFragment2 = childFragment as? VSPlayerCallback
                                    interactionFragment2?.setShown(true)
                                }
                            }
                            // One resolution widget per fragment: a replay session gets the replay
                            // variant, and any other session, including one with no replay flag,
                            // gets the regular one; it is loaded only when first created.
                            if (fragment.pendingWidget == null) {
                                val vsPlayerContext =
                                    VsPlayerContext.findByCenter(fragment.dataCenter)
                                val isReplay = vsPlayerContext?.isVSVideoReplay
                                if (isReplay != null && isReplay.value as Boolean) {
                                    fragment.pendingWidget =
                                        VSReplayVideoResolutionServiceWidget()
                                } else {
                                    fragment.pendingWidget =
                                        VSVideoResolutionServiceWidget()
                                }
                                fragment.widgetManager.load(fragment.pendingWidget)
                            }
                            // Created once, and only when draw preload is enabled in the optimize
                            // config; the callback adapter is null when the parent fragment is not
                            // a Host.
                            if (LiveSettingKeys.LIVE_VS_VIDEO_OPTIMIZE_CONFIG.getValue().vsVideoEnableDrawPreload && fragment.preloadWidget == null) {
                                val preloadWidget =
                                    VideoPreloadWidget((fragment.parentFragment as? Host)?.let { FragmentCallbackAdapter(it) })
                                fragment.preloadWidget = preloadWidget
                                fragment.widgetManager.load(
                                    preloadWidget
                                )
                            }
                            val params2: MutableMap<String, String> = HashMap()
                            val roomFilter = EventTracker.of(fragment.dataCenter).getFilter(
                                EpisodeParams::class.java
                            )
                            val extraFilter = EventTracker.of(fragment.dataCenter).getFilter(
                                AnalyticsParams::class.java
                            )
                            // Episode params are copied first and analytics params over them, so
                            // the analytics value wins on a shared key; without EpisodeParams the
                            // analytics params are left out too and an empty map is posted.
                            if (roomFilter != null) {
                                val roomParams = roomFilter.getParams()
                                params2.putAll(roomParams)
                                if (extraFilter != null) {
                                    val extraParams = extraFilter.getParams()
                                    extraParams?.let { params2.putAll(it) }
                                }
                            }
                            // Posted on every change that reaches this point, even with an empty
                            // map.
                            EventBus.getInstance().post(ExtraInfo(episode, params2))
                            if (!PatchProxy.proxy(
                                    arrayOfNulls<Any>(0),
                                    fragment,
                                    VSVideoFragment.changeQuickRedirect,
                                    false,
                                    52210
                                ).isSupported
                            ) {
                                // Only for the vs_activity_panel pop type, the panel waits for
                                // cmd_widget_loaded; popType is cleared so a later episode does
                                // not register a second observer.
                                if (TextUtils.equals(
                                        fragment.popType,
                                        "vs_activity_panel"
                                    )
                                ) {
                                    fragment.dataCenter.observe(
                                        "cmd_widget_loaded",
                                        WidgetLoadedObserver(fragment)
                                    )
                                    fragment.popType = null
                                }
                            }
                        }
                    }
                }
            }
            // Set after any non-null episode, even when the interaction setup was skipped, so
            // later changes with a false seed flag log no rec_play.
            fragment.isVideoShown = true
        }
        // The play item holder, if any, and the start-play report run on every change, including a
        // null episode.
        fragment.playItemHolder?.onStage(false, true)
        ReportStartPlayAction(fragment.videoSession).invoke()
    }
}
