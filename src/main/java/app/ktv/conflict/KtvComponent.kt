package app.ktv.conflict

import app.event3.CompletableViewModel
import app.event3.event
import app.event3.nullable
import app.event3.property
import app.live.message.SongInfo
import app.live.message.AccompanimentSong
import app.ktv.sei.SeiProcessor
import app.ktv.sei.KtvSeiModelCompat
import app.ktv.sei.SeiModelRegistry
import com.bytedance.live.datacontext.createConstantNonNullWithConfig
import app.ktv.config.KtvConfigs
import app.ktv.model.KtvSingingChallengeOptionParamsResponse
import app.ktv.challenge3.KtvChallengeViewModel2
import app.ktv.challenge3.KtvVideoChallengeViewModel
import live.base.robust.LinkInRoomDataHolder
import app.ktv.music.stats.getCurrentLiveTypeStr
import com.bytedance.live.datacontext.createEventProperty
import com.bytedance.live.datacontext.createMutableNonNull
import com.bytedance.live.datacontext.createMutableNullable
import com.bytedance.live.datacontext.getViewModel
import ktv.toolbar.ToolbarBehaviorManager
import com.bytedance.android.live.base.model.stream.StreamConfig
import com.bytedance.android.livesdk.ktv.progress.LyricsProgressEvent

/**
 * The KTV feature of the live room: its mode flags are shared by every KTV widget of the room,
 * and its data slots (whether background music plays, the song the current user sings, the KTV
 * toolbar behaviours) are shared through the room's data context.
 */
class KtvComponent : CompletableViewModel() {
    val hasBgm2 by property(false)
    val isKtvModeInBgm by createMutableNullable<Boolean>()
    val echoStateCheckEvent2 by createEventProperty<Any>()
    val currentSongOfSelf2 by nullable<SongInfo?>()
    val ktvToolbarBehaviorManager by createMutableNullable<ToolbarBehaviorManager>()
    val currentUserIsSinger by property(false)
    /** The room's KTV widget service (the KTV room's state for the cold-start preview). */
    val widgetService by createMutableNullable<KtvWidgetService>()
    /** The room's SEI processor: the stream's "ktv_sei" payloads as KtvSeiModelCompat (as KtvMainSceneViewModel's), released with the context. */
    val seiProcessor by createConstantNonNullWithConfig(SeiProcessor(SeiModelRegistry().apply {
        register("ktv_sei", KtvSeiModelCompat::class.java)
    })) {
        onCleared {
            it.value.release()
        }
    }
    val streamConfig by createMutableNullable<StreamConfig>()
    val lyricsProgress by createMutableNullable<LyricsProgressEvent>()
    /** The SEI processor of the room's playlist. */
    val playlistSeiProcessor by createMutableNullable<SeiProcessor>()
    /** The room's current KTV player. */
    internal val ktvCoreController by createMutableNullable<KtvCoreController>()
    /** The KTV room's widget view model while the room shows KTV; null otherwise. */
    val ktvRoomWidgetViewModel2 by createMutableNullable<KtvRoomWidgetViewModel>()
    /** The room's stream-info sender holder (the data center's "live_stream_info_sender_manager"), seeded by the KTV access widget and stopped when it leaves. */
    val streamInfoSender2 by createMutableNullable<app.link.event.StreamInfoSenderHolder?>()
    /** The KTV room's scene and mode that the anchor's SEI carries; unset, the SEI says scene 1, mode -1. */
    val ktvRoomProvider2 by createMutableNullable<KtvRoomProvider>()
    /** The talk strategy (voice or video link) of the KTV room's card. */
    val ktvRoomDataProvider by createMutableNullable<app.live.interact.talk.TalkStrategy>()
    val requestCloseInteract2 by createEventProperty<Boolean>()
    val ktvRoomSelectedMusicList2 by createMutableNullable<List<AccompanimentSong>>()
    fun getVisibleSongList(): List<AccompanimentSong>? = ktvRoomSelectedMusicList2.value?.filter { !it.hidden }
    val ktvCardViewSizeChanged2 by event<Int>()
    /** Whether the current user is the anchor; set once by the KTV access widget (empty reads as not the anchor). */
    val isAnchor by createMutableNullable<Boolean?>()
    val hasNewInteractiveSongs2 by createMutableNullable<Boolean>()
    val ktvRoomDialogOpenState by createMutableNonNull(false)
    /** Asks the room's KTV widget to open the song dialog (source, adjust flag, tab name). */
    val openKtvRoomDialogEvent2 by createEventProperty<app.ktv.groupinvite.KtvRoomDialogFragment.OpenInfo>()
    val ktvRoomLabelChangeEvent by event<Any>()
    /** The network type changed (the KTV card posts it). */
    val networkChangeEvent by event<Any>()
    val openKtvEvent2 by createEventProperty<AccompanimentSong>()
    /** The id of the song whose sung video is to be published (read by the publish-video widget). */
    val publishKtvVideo2 by createMutableNullable<Long>()
    val ktvChallengeSettingPanelData2 by createMutableNullable<KtvSingingChallengeOptionParamsResponse>()
    val challengeViewModel2 by createMutableNullable<KtvChallengeViewModel2>()
    val isKtvChallengeOpen by createMutableNullable<Boolean>()
    val curKtvMode2 by createMutableNonNull(0)
    /** The top margin that the room's KTV widgets shift the layout by (the video challenge bar adds its height). */
    val topMarginState by createMutableNullable<android.view.ViewGroup.MarginLayoutParams>()
    val ktvAllState2 by createMutableNonNull(0)
    val challengeOpenOrder2 by createEventProperty<KtvVideoChallengeViewModel.OpenVideoChallengeOrder>()
    /** Asks the anchor's KTV panel to change its play mode (sent when a mode switch fails). */
    val privinixChangePlayModeEvent by createEventProperty<PrivinixPlayModeChangeEvent>()
    /** How a guest of the KTV room goes on mic before ordering a song (set by the room's card). */
    val ktvRoomStrategy by createMutableNullable<app.ktv.config.InteractController>()
    /** Moves the current user's ordered songs to the room of the given id (sent by the KTV service). */
    val moveSongToOtherRoomEvent2 by createEventProperty<Long>()
    /** The countdown of the song sung now (the KTV service hands it out: its music and singer). */
    val ktvRoomInfo2 by createMutableNullable<app.live.ui.CountdownState>()

    /** The count-down before a song starts, sent by the audience's MusicPanelStatePresenter from the KTV SEI (state 2). */
    val countDownEvent2 by createEventProperty<app.ktv.state.CountDownEvent>()
    /** The KTV stage turned to prepared (a song is about to start) / to idle. */
    val ktvStagePreparedEvent2 by event<Any>()
    val ktvStageIdleEvent2 by event<Any>()
    /** The order of the song being sung (who ordered it). */
    val ktvCurrentSingOrderInfo2 by createMutableNullable<app.live.message.OrderInfo>()
    /** The singer of the KTV component changed. */
    val ktvComponentSingerUserIdChangedEvent2 by event<app.live.ui.ConfigHolder>()
    /** The KTV atmosphere's view model (its atmosphereEnabled switch). */
    val ktvAtmosphereViewModel2 by createMutableNullable<app.atmosphere.segments.AtmosphereManager>()
    /** The KTV state of the room; 3 is read by the KTV service as singing. */
    val ktvStateCell by createMutableNonNull(0)
    /** The tuning presenter of the open adjust dialog, shared with the other KTV parts. */
    val tuningPresenter by createMutableNullable<app.ktv.musicpanel.KtvEchoPresenter>()

    /** The anchor karaoke widget's view model, published by the widget when it is created. */
    val anchorViewModel by createMutableNullable<app.privinix.anchor.KtvSongViewModel>()

    /** The KTV room's song state machine while the room runs one; the anchor's panel then only opens its dialog. */
    val ktvRoomState by createMutableNullable<com.bytedance.android.livesdk.ktvimpl.ktvroom.core.KtvRoomStateMachine>()

    /** Sent (true) when the voice KTV room opens in a room whose song ordering is already open. */
    val ktvComponentMultiplePlayMode by createEventProperty<Boolean>()

    companion object {
        @JvmField
        val ktvFlags = KtvFlags()

        @JvmStatic
        fun addFlag(flag: Int) {
            ktvFlags.add(flag)
            instance?.ktvAllState2?.value = ktvFlags.value
        }

        @JvmStatic
        fun removeFlag(flag: Int) {
            ktvFlags.remove(flag)
            instance?.ktvAllState2?.value = ktvFlags.value
        }

        @JvmStatic
        fun hasFlag(flag: Int): Boolean = ktvFlags.hasFlag(flag)

        @JvmStatic
        fun hasFlags(): Boolean = ktvFlags.isActive

        @JvmStatic
        val isInteractPIK: Boolean
            get() = LinkInRoomDataHolder.inst().onlineCount > 0

        @JvmStatic
        val isInBroadcasting: Boolean
            get() = ktvFlags.hasFlag(8)

        /** Whether the current room runs as a KTV room (its voice sub-scene is the KTV scene). */
        @JvmStatic
        fun isInKtvRoom(): Boolean =
            app.live.room.LiveRoomViewModel.getOrCreate()?.let { app.live.vote.di.isKtvRoom(it) } ?: false

        @JvmStatic
        fun isVoiceLive(): Boolean = getCurrentLiveTypeStr() == "voice_live"

        /** Whether the current room is a video room (any room that is not audio). */
        @JvmStatic
        fun isVideoMode(): Boolean = getCurrentLiveTypeStr() == "video_live"

        @JvmStatic
        fun isSingingHotEnabled(): Boolean = KtvConfigs.getSingingHotRankConfig()?.enabled == true

        /** How many recently selected songs [getRecentSongInfo] reports. */
        private const val RECENT_SONG_LIMIT = 10

        /** The songs selected in this process, newest first, at most [RECENT_SONG_LIMIT]. */
        private val recentSongs = ArrayList<Pair<Long, String>>()

        /** Records a song the user selected; selecting it again moves it to the front. */
        @JvmStatic
        fun pushSelectSongHistory(songId: Long, title: String) {
            synchronized(recentSongs) {
                recentSongs.removeAll { it.first == songId }
                recentSongs.add(0, songId to title)
                while (recentSongs.size > RECENT_SONG_LIMIT) {
                    recentSongs.removeAt(recentSongs.size - 1)
                }
            }
        }

        /** The recently selected songs as a JSON array of {"song_id", "title"}, newest first. */
        @JvmStatic
        fun getRecentSongInfo(): String {
            val array = org.json.JSONArray()
            synchronized(recentSongs) {
                for ((id, title) in recentSongs) {
                    array.put(org.json.JSONObject().put("song_id", id).put("title", title))
                }
            }
            return array.toString()
        }

        /** The room's KTV component, shared through the data context (keyed by this class). */
        @JvmStatic
        @get:JvmName("instanceOrNull")
        val instance: KtvComponent?
            get() = getViewModel(KtvComponent::class.java, KtvComponent::class.java)

        @JvmStatic
        fun getInstance(): KtvComponent? = instance

        @JvmStatic
        @get:JvmName("instanceHolderOrNull")
        val instanceHolder: KtvComponent?
            get() = instance
    }
}
