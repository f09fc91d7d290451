package app.live.room

import android.graphics.Bitmap
import android.widget.FrameLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.depend.model.live.episode.MoreSpectacular
import com.bytedance.android.livesdkapi.depend.model.live.episode.SeasonAlbumTab
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSCameraInfo
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.NextLiveData
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.ConstantDataFactory
import com.bytedance.live.datacontext.DataContextShare
import com.bytedance.live.datacontext.DataContexts
import app.event3.DataFactory
import com.bytedance.live.datacontext.IConstantNonNull
import com.bytedance.live.datacontext.IConstantNullable
import com.bytedance.live.datacontext.IMutableNonNull
import com.bytedance.live.datacontext.IMutableNullable
import valvodor.model.ValvoDorInfo
import app.live.sdk.api.room.model.episode.enter.EnterRoomData
import app.live.room.pager.item.TaskFlow
import live.vs.room.task.data.TaskData
import app.feature.icon.IconManager
import app.feature.icon.presenter.PresenterRegistry
import live.player.state.PlayerState
import widget.rightcard.RightCardWidgetContract
import g.a.a.a.b1.danmaku.DanmakuHandleViewModel
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.seek.ISeekMessageManager
import k.o.f0

/**
 * Holds the shared state of one VS player: each delegated property is one observable value, and
 * the defaults below are what readers see before anything is set.
 */
class VsPlayerContext : CompletableViewModel() {
    companion object {
        @JvmStatic
        fun current(): VsPlayerContext? = DataContexts.find(
            VsPlayerContext::class.java
        ) as? VsPlayerContext

        @JvmStatic
        fun findByCenter(dataCenter: DataCenter?): VsPlayerContext? = if (dataCenter == null) null else DataContexts.fromCenter(
            dataCenter
        ) as? VsPlayerContext

        @JvmStatic
        fun bindTo(ctx: VsPlayerContext, dataCenter: DataCenter?) {
            // Sharing by class comes first, so current() can find this context even when no
            // DataCenter is given; the DataCenter link is then added only when one exists.
            DataContextShare.share(ctx, VsPlayerContext::class.java)
            if (dataCenter != null) {
                DataContextShare.shareTo(ctx, dataCenter)
            }
        }
    }

    val isPortrait: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, true)
    val isFromCache: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val isVerticalVideo: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val isAdBannerShowing: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val sSlowNetTip: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)

    @JvmField
    val stateEvent: NextLiveData<Boolean> = NextLiveData<Boolean>()

    val defaultCameraId: IConstantNonNull<Long> by ConstantDataFactory.constantNonNull(this, 0L)
    val cameraId: IMutableNonNull<Long> by DataFactory.mutableNonNull(this, 0L)
    val toggleEvent: NextLiveData<Any> = NextLiveData<Any>()

    @JvmField
    val floatEvent: NextLiveData<Boolean> = NextLiveData<Boolean>()
    val openCameraPanelOnEnter: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)

    @JvmField
    val floatValueEvent: NextLiveData<Float> = NextLiveData<Float>()
    val hasMoreCameraInfo: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)

    @JvmField
    val cameraInfoEvent: NextLiveData<List<VSCameraInfo>> = NextLiveData<List<VSCameraInfo>>()
    val playerControllerBottomMargin: IConstantNullable<Float> by ConstantDataFactory.constantNullable(this)
    val firstFrameTime: IConstantNullable<Long> by ConstantDataFactory.constantNullable(this)
    val totalStopTime: IMutableNonNull<Long> by DataFactory.mutableNonNull(this, 0L)
    val isVerticalVideoLock: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val episode: IMutableNullable<Episode> by DataFactory.mutableNullable(this)
    /** The page was entered from the draw (slide) feed. */
    val isDrawEnter: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    /** The interaction layer's state; 0 hides it (set on an orientation switch). */
    val interactionState: IMutableNonNull<Int> by DataFactory.mutableNonNull(this, 0)
    /** The episode the room was entered with. */
    val roomEnterData: IMutableNullable<EnterRoomData> by DataFactory.mutableNullable(this)
    /** The player's events (a JSON object with its event_key), which the page traces. */
    val playerEvents: NextLiveData<org.json.JSONObject> = NextLiveData<org.json.JSONObject>()
    /** The episode shows in the scroll style (episode style 2). */
    val scrollStyle: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    /** The episode needs its cid page (episode style 2). */
    val needsCidPage: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    /** The page uses the pad layout (set from LiveFeatureFlags when the context is made). */
    val padLayoutEnabled: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, app.live.feature.LiveFeatureFlags.isPadLayoutEnabled())
    /** The key (resolution) of the locally cached video being played; empty without one. */
    val localVideoKey: IMutableNonNull<String> by DataFactory.mutableNonNull(this, "")
    /** Values kept per screen orientation; cleared when the page's orientation changes. */
    val orientationCache: IMutableNonNull<HashMap<Int, Any>> by DataFactory.mutableNonNull(this, HashMap<Int, Any>())
    /** Requests a bottom margin (px) for the player controller. */
    val playerBottomMargin: com.bytedance.live.datacontext.IEventMember<Float> by com.bytedance.live.datacontext.createEvent()
    val room: IMutableNonNull<Room> by DataFactory.mutableNonNull(this, Room())
    val moreSpec: IMutableNullable<MoreSpectacular> by DataFactory.mutableNullable(this)
    val pendingSeekCount: IMutableNonNull<Int> by DataFactory.mutableNonNull(this, 0)
    val playVideoTask: IMutableNullable<PlayVideoTask> by DataFactory.mutableNullable(this)
    val isVSVideo: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val isVSVideoReplay: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val isVSFirstShow: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val isVSLive: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    /** Whether highlight bubbles show on the progress bar in portrait; off until set. */
    val portraitHighLightEnabled: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    /** Whether the room is in a PK; read by the top-left follow tracking. */
    val pkState: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val widgetDimEnabled: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val widgetDimAllowed: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val widgetDimBlocked: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val isSERVer: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val enableInteractive: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, true)
    val isLongPressSpeed: IMutableNonNull<Int> by DataFactory.mutableNonNull(this, 0)
    /**
     * -1 is the default when no seek type has been set yet.
     */
    val seekType: IMutableNonNull<Int> by DataFactory.mutableNonNull(this, -1)
    /**
     * The danmaku input bar's mode: full width (the whole bar carries the background, rights and
     * message events open the input) and whether that bar is showing now.
     */
    val fullWidthInput: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val inputBarVisible: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    /**
     * Where a sent danmaku is inserted: the seek (replay) message manager only, both it and the
     * realtime one, or (both false) the realtime one only.
     */
    val seekOnly: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val seekWithRealtime: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val pauseAdInfo: IMutableNullable<HybridPageInfo> by DataFactory.mutableNullableWith(
        this
    ) {
        // Clearing the context releases whatever holder is still set here, so one that has been
        // swapped out has to be released by whoever swapped it.
        onClear { state ->
            state.value?.hybridCard?.release()
        }
    }
    /**
     * Constant slots are filled once, and on clear the manager is released; code outside must not
     * keep using it after the context is cleared.
     */
    val seekMessageManager: IConstantNullable<ISeekMessageManager> by ConstantDataFactory.constantNullableWith(this) {
        onClear { state ->
            state.value?.release()
        }
    }
    val vsInteractiveAreaHelper: IConstantNullable<TaskFlow> by ConstantDataFactory.constantNullable(this)
    val messageManager: IConstantNullable<IMessageManager> by ConstantDataFactory.constantNullable(this)
    val videoListener: IConstantNullable<TaskData> by ConstantDataFactory.constantNullable(this)
    /**
     * The map given as the default is made once for this context, so changes to it in place do not
     * replace the value and may not notify observers.
     */
    val roomPlaceHolders: IMutableNonNull<MutableMap<PlayerState, RightCardWidgetContract>> by DataFactory.mutableNonNull(this, mutableMapOf<PlayerState, RightCardWidgetContract>())
    val ceremonyViewModel: IConstantNullable<f0> by ConstantDataFactory.constantNullable(this)
    /**
     * The storage is emptied on clear rather than released, so its contents never outlive this
     * context.
     */
    val interactiveStorage: IConstantNullable<InteractiveStorage<String, String>> by ConstantDataFactory.constantNullableWith(this) {
        onClear { state ->
            state.value?.clear()
        }
    }
    val episodeInteractiveInfo: IMutableNullable<BannerHybridHolder> by DataFactory.mutableNullableWith(
        this
    ) {
        onClear { state ->
            state.value?.releaseHybrid()
        }
    }
    val videoCurrentResolution: IMutableNonNull<String> by DataFactory.mutableNonNull(this, "")
    val playerTipsReady: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val shortTermIndicatorManager: IConstantNullable<IconManager> by ConstantDataFactory.constantNullable(this)
    val shortTermIconFramework: IConstantNullable<PresenterRegistry> by ConstantDataFactory.constantNullable(this)
    /**
     * Unit carries no data; this slot works only as a signal that the first frame has appeared.
     */
    val isFirstFrameShown: IConstantNonNull<Unit> by ConstantDataFactory.constantNonNull(this, Unit)
    val animationLayer: IMutableNullable<FrameLayout> by DataFactory.mutableNullable(this)
    /**
     * 1.0 is normal speed, so 2.0 would play twice as fast.
     */
    val videoSpeed: IMutableNonNull<Float> by DataFactory.mutableNonNull(this, 1.0f)
    val videoBackgroundBitmap: IMutableNullable<Bitmap> by DataFactory.mutableNullable(this)
    val hasPaidVideoRight: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val isPaidBlockShowing: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val loggerHelper: IConstantNullable<LoggerHelper> by ConstantDataFactory.constantNullableWith(this) {
        onClear { state ->
            state.value?.release()
        }
    }
    val vsDanmakuContext: IConstantNullable<DanmakuHandleViewModel> by ConstantDataFactory.constantNullable(this)
    val vsInteractionDataPrepared: IMutableNullable<ValvoDorInfo> by DataFactory.mutableNullable(this)
    /**
     * Starts at 1, which is the same value stored after a change of orientation.
     */
    val orientationAfterChanged: IMutableNonNull<Int> by DataFactory.mutableNonNull(this, 1)
    val syncWidgetLoaded: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    /**
     * Both times start at the moment of creation, so before any real pair is stored their
     * difference is near zero.
     */
    val seiTimePair: IMutableNonNull<SeiTimePair> by DataFactory.mutableNonNull(this, SeiTimePair(System.currentTimeMillis(), System.currentTimeMillis()))
    val seasonAlbumTab: IConstantNullable<SeasonAlbumTab> by ConstantDataFactory.constantNullable(this)
    /** The selection page opens at a fixed panel height instead of the bottom widget's height. */
    val useFixedPanelHeight: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val replayOffset: IMutableNonNull<Int> by DataFactory.mutableNonNull(this, 0)
    val replayDuration: IMutableNonNull<Int> by DataFactory.mutableNonNull(this, 0)
    /**
     * Like the map above, this list is a single shared instance until a new list is set.
     */
    val aiBarrageList: IMutableNonNull<ArrayList<Any>> by DataFactory.mutableNonNull(
        this,
        ArrayList<Any>()
    )
    val isHDRGuideVideoShow: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)
    val renderStartMessageOpt: IMutableNullable<PlayerController2> by DataFactory.mutableNullable(this)

    /**
     * A plain field outside the observable slots, so changing it notifies no one.
     */
    @JvmField
    var retryCount = 0

    /** The watch record (ms) at which this room was entered; a plain field like retryCount. */
    @JvmField
    var enterWatchRecord = 0

    /**
     * True when any one of the three VS modes is set, for example when only isVSLive is true.
     */
    fun isVsActive(): Boolean {
        return isVSFirstShow.value || isVSLive.value || isVSVideo.value
    }

    /** True while a VS video (on demand, not live) plays in full screen, i.e. in landscape. */
    fun isVodFullScreen(): Boolean = isVSVideo.value && !isPortrait.value
}
