/*
 * Decides when a KTV preview card is shown or hidden for a viewer by combining three inputs:
 * play-mode start messages from the room message manager, SEI results from the playlist processor,
 * and the notSelfSeeingCount stream from KtvViewModel. The init block wires all of this up. It
 * reads config and room state, registers the play-mode observer and the SEI listener, subscribes
 * to the message type, and subscribes to the count stream. onMessage records lastMessageTime when
 * the sing state is not yet loading, and the count subscription later uses that time to show the
 * card. The card itself lives on a widget service fetched fresh through getPreviewPlayer on every
 * use.
 */
package app.atmosphere.consumers

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.common.util.rx.RxUtils
import app.event.value.Option2
import app.event.value.getOrNull
import app.ktv.config.KtvApiLogger
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvFeatures
import app.ktv.conflict.KtvWidgetService
import app.ktv.challenge.view.RedPacketInfo
import app.ktv.download.TrackDownloader
import app.ktv.sei.KtvSeiModelCompat
import app.ktv.sei.SeiEnvelope
import app.ktv.sei.SeiListener
import ktv.viewmodel.KtvViewModel
import app.link.state.ChangeListener
import app.live.message.AccompanimentSong
import app.live.message.PlayModeMessage
import app.live.player.state2.PlayStateHolder
import app.live.room.LiveRoomViewModel
import message.type.MessageType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.LinkedList
import org.json.JSONObject

/**
 * 根据 KTV 播放模式消息与 SEI 结果控制预览卡片的显示。
 */
class KtvPreviewSongsRepo : OnMessageListener, SeiListener {
    /**
     * Emits a plain object each time notSelfSeeingCount becomes positive; the subject is created
     * on first access without locking.
     */
    @JvmField
    val objectSubject: Lazy<PublishSubject<Any>>
    /**
     * Re-emits play-state values from playModeObserver, but only when previewEnabled is true and
     * the value is non-null.
     */
    @JvmField
    val intSubject: Lazy<PublishSubject<Int>>
    /**
     * True only when the LIVE_KTV_PREVIEW_SONGS setting equals 1, and read once at construction.
     */
    private val previewEnabled: Boolean
    val downloadListener: Lazy<PreviewDownloadListener> = lazy(LazyThreadSafetyMode.NONE) {
        // Each PatchProxy.proxy call in this code returns early with the result from
        // changeQuickRedirect when it reports the call as supported; otherwise the normal body
        // runs.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77716)
        if (proxyResult.isSupported) {
            proxyResult.result as PreviewDownloadListener
        } else {
            PreviewDownloadListener()
        }
    }
    val disposables: CompositeDisposable = CompositeDisposable()
    val pendingItems: LinkedList<AccompanimentSong> = LinkedList()
    var pendingTime: Long = 0
    /**
     * Drops up to the three oldest pendingItems; with fewer queued it simply empties the list, so
     * two items leave zero and no exception is thrown.
     */
    val clearAction = Action {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77717).isSupported) {
            for (i in 0 until 3) {
                if (!pendingItems.isEmpty()) pendingItems.removeFirst()
            }
        }
    }
    val playModeObserver: ChangeListener<Int?>
    val ktvRunning: Boolean
    /**
     * Time of the last type-1 play-mode message seen outside LoadingState; 0 means nothing is
     * pending, and the count subscription resets it to 0 after acting on it.
     */
    private var lastMessageTime: Long = 0
    val roomId: Long

    /**
     * Admits only SEI whose model is KtvSeiModelCompat, and only while ktvRunning is false and
     * previews are allowed; handle2 relies on this check for its unchecked cast.
     */
    override fun shouldHandle(result: SeiEnvelope): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 77724)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return !ktvRunning && result.ktvSeiModel is KtvSeiModelCompat && KtvFeatures.isPreviewSongsAllowed
    }

    /**
     * Looked up on each call rather than cached, so it returns null whenever the component or its
     * widget service is unavailable.
     */
    fun getPreviewPlayer(): KtvWidgetService? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77731)
        if (proxyResult.isSupported) {
            return proxyResult.result as KtvWidgetService?
        }
        return KtvComponent.getInstance()?.widgetService?.value
    }

    /**
     * Only PlayModeMessage is acted on, and every such message is logged with roomId whatever its
     * type.
     */
    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 77730).isSupported) {
            return
        }
        val z = message is PlayModeMessage
        if (z) {
            val playModeMessage = message as PlayModeMessage
            // For type 1, the card is shown at once if the sing state is already LoadingState;
            // otherwise the time is stored so the count observer can show it within 10 seconds.
            if (playModeMessage.type == 1) {
                val direct = KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value?.currentState
                if (direct is RedPacketInfo.SingState.LoadingState) {
                    val player = getPreviewPlayer()
                    if (player != null) {
                        player.setShowPreviewCard(java.lang.Boolean.valueOf(true), "onMessage")
                    }
                } else {
                    lastMessageTime = System.currentTimeMillis()
                }
            }
            KtvApiLogger.logServerMessage(message, this.roomId)
        }
    }

    /**
     * Compares card visibility with SEI state 0. A hidden card plus state 0 shows the card, but
     * only in LoadingState with notSelfSeeingCount exactly 0. A shown card plus any other state
     * hides it. Every other combination changes nothing.
     */
    override fun handle2(result: SeiEnvelope) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 77725).isSupported) {
            return
        }
        val previewPlayer = getPreviewPlayer()
        val z = previewPlayer != null && previewPlayer.isShowPreviewCard
        val z2 = (result.ktvSeiModel as KtvSeiModelCompat).state == 0
        if (!z && z2) {
            val direct = KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value?.currentState
            if (direct is RedPacketInfo.SingState.LoadingState) {
                val viewModel = KtvViewModel.getInstance()
                val i = if (viewModel != null) viewModel.notSelfSeeingCount.value else null
                // A null count, from a missing view model or an absent value, is treated as not
                // zero, so the card stays hidden.
                if (i != null && i == 0) {
                    val player2 = getPreviewPlayer()
                    if (player2 != null) {
                        player2.setShowPreviewCard(java.lang.Boolean.valueOf(true), "onSeiResult")
                        return
                    }
                    return
                }
            }
        }
        if (z && !z2) {
            val player3 = getPreviewPlayer()
            if (player3 != null) {
                player3.setShowPreviewCard(java.lang.Boolean.valueOf(false), "onSeiResult")
            }
        }
    }

    /**
     * Resolves the lazy subject, creating it on the first call.
     */
    @JvmName("getObjectSubject")
    fun getObjectSubject(): PublishSubject<Any> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77732)
        if (proxyResult.isSupported) {
            return proxyResult.result as PublishSubject<Any>
        }
        return objectSubject.value
    }

    @JvmName("getIntSubject")
    fun getIntSubject(): PublishSubject<Int> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77733)
        if (proxyResult.isSupported) {
            return proxyResult.result as PublishSubject<Int>
        }
        return intSubject.value
    }

    /**
     * Called from init and needs ktvRunning and playModeObserver already assigned; it registers
     * nothing when ktvRunning is true or previews are not allowed.
     */
    private fun setupPlaylistObserver() {
        if (!ktvRunning && KtvFeatures.isPreviewSongsAllowed) {
            PlayStateHolder.getInstance().addStateObserver(playModeObserver)
            val playlistSub = KtvComponent.getInstance()?.playlistSeiProcessor?.value
            if (playlistSub != null) {
                playlistSub.addListener(this, 6f)
            }
        }
    }

    /**
     * Only failures are acted on; success and progress callbacks do nothing.
     */
    class PreviewDownloadListener : TrackDownloader.DownloadListener2 {

        override fun onSuccess(baseMessage: AccompanimentSong?) {
        }

        override fun onProgress(baseMessage: AccompanimentSong?, progress: Int) {
        }

        override fun onError(baseMessage: AccompanimentSong?, errno: Int, errmsg: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(baseMessage, errno, errmsg), this, changeQuickRedirect, false, 77715).isSupported) {
                return
            }
            // A null song or null detail id becomes the string "null" through toString, while a
            // null title is passed as null and a null errmsg is logged as an empty string.
            KtvApiLogger.logBusinessApiCall(
                "preview_download_fail",
                errno,
                errmsg ?: "",
                JSONObject()
                    .put("id", (if (baseMessage != null) baseMessage.songDetail?.id else null).toString())
                    .put("title", if (baseMessage != null) baseMessage.songDetail?.title else null)
            )
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Order matters here: playModeObserver and ktvRunning must both be assigned before
     * setupPlaylistObserver runs, because it reads ktvRunning and registers the observer.
     */
    init {
        val viewModel: KtvViewModel?
        this.previewEnabled = LiveConfigSettingKeys.LIVE_KTV_PREVIEW_SONGS.getValue() == 1
        this.intSubject = lazy(LazyThreadSafetyMode.NONE) {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77722)
            if (!proxyResult.isSupported) {
                PublishSubject.create<Int>()
            } else {
                proxyResult.result as PublishSubject<Int>
            }
        }
        this.objectSubject = lazy(LazyThreadSafetyMode.NONE) {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77714)
            if (!proxyResult.isSupported) {
                PublishSubject.create<Any>()
            } else {
                proxyResult.result as PublishSubject<Any>
            }
        }
        this.playModeObserver = object : ChangeListener<Int?> {
            override fun onChanged(x: Int?) {
                val num: Int? = x
                if (!PatchProxy.proxy(arrayOf<Any?>(num), this, changeQuickRedirect, false, 77723).isSupported && num != null && previewEnabled) {
                    getIntSubject().onNext(num)
                }
            }
        }
        val roomViewModel = LiveRoomViewModel.getOrCreate()

        val anchorState = roomViewModel?.isAnchor2
        // ktvRunning is true only when isAnchor2 exists and holds true; a missing room view model
        // leaves it false.
        this.ktvRunning = anchorState != null && anchorState.value as Boolean
        val direct = roomViewModel?.getCurrentRoom()?.value as Room?
        this.roomId = if (direct != null) direct.id else 0L
        setupPlaylistObserver()
        if (roomViewModel != null) {
            val mIMessageSub3: IMessageManager? = roomViewModel.getMessageManager()?.value
            if (mIMessageSub3 != null) {
                // Registers only for the play-mode start message type, so onMessage receives
                // nothing else from this manager.
                mIMessageSub3.addMessageListener(MessageType.KTV_PLAY_MODE_START_MESSAGE.getIntType(), this)
            }
        }
        viewModel = KtvViewModel.getInstance()
        if (viewModel != null) {
            val personalLiveData = viewModel.notSelfSeeingCount
            if (personalLiveData != null) {
                val seiInfoLiveData = personalLiveData.asObservable()
                val subj = seiInfoLiveData?.subscribe(Consumer<Option2<Int>> {
                    if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 77713).isSupported) {
                        val count = it.getOrNull()
                        // A positive count only pings objectSubject; a null or zero count falls
                        // through to the timed check.
                        if (count != null && count > 0) {
                            getObjectSubject().onNext(Any())
                        } else {
                            val currentTimeMillis = System.currentTimeMillis()
                            // 播放模式消息在 10 秒内到达时补显预览卡片
                            if (currentTimeMillis - lastMessageTime < 10000L) {
                                // For example, a message at t=1000 ms with the count falling to 0
                                // at t=8000 ms gives 7000 < 10000, so the card shows. Resetting to
                                // 0 stops later zero counts from showing it again. At t=12000 ms
                                // nothing would happen.
                                lastMessageTime = 0
                                getPreviewPlayer()?.setShowPreviewCard(true, "KtvPreviewSongsRepo")
                            }
                        }
                    }
                })
                if (subj != null) {
                    // Kept in disposables so the subscription is released along with the rest.
                    subj.let { it -> RxUtils.addTo(it, this.disposables) }
                }
            }
        }
    }
}
