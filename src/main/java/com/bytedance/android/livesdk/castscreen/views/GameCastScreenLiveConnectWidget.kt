package com.bytedance.android.livesdk.castscreen.views

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.livepullstream.api.ICastScreenStreamService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import app.cast.player.CastDevice
import app.cast.screen.CastLayoutHelper
import app.cast.screen.CastProxyWrapper
import app.cast.screen.ScreenProjectionLogger
import app.live.castscreen.CastScreenViewModel
import app.cast.screen.actionsheet.CastScreenActionSheet.ActionItem
import cast.lebo.LeboControllerHolder
import app.live.ticketsale.PaidLiveUtils
import app.live.interaction.VideoViewParams
import app.live.resolution.AudienceResolution
import app.live.events.StreamInfo
import app.events.EventBus
import live.floatwindow.FloatViewManager
import app.common.util.ScreenUtils2
import app.player.api.ExtendedPlayerClient
import app.player.api.PlayerEventHub
import app.player.api.PlayerKeyFactory
import app.player.api.PlayerManager
import app.core.ServiceLocator
import org.json.JSONObject

/**
 * The widget is itself the Observer for "action_show_device" and the panel-change key, and it
 * keeps a separate dataObserver for clarity switches that is registered only after a device is
 * shown.
 */
class GameCastScreenLiveConnectWidget : AbsCastScreenConnectWidget(), Observer<KVData> {
    var room: Room? = null
    var playerClient: ILivePlayerClient? = null

    /**
     * This is null when the client's hub is not a PlayerEventHub, and then onBind attaches no mute
     * or playing observers.
     */
    var eventHub: PlayerEventHub? = null

    /**
     * Built in onBind from the room's multiStreamData; without a room it stays null, every URL
     * lookup in playOnDevice yields an empty string, and casting exits.
     */
    var playerKeyFactory: PlayerKeyFactory? = null
    /**
     * Raw quality names from the room's qualityList, used to build the clarity action sheet.
     */
    var qualityNames: List<String>? = null
    var disposables: CompositeDisposable? = null
    /**
     * Each proxied playOnDevice stops the previous proxy and replaces it; onDestroy stops the last
     * one.
     */
    var byteCastProxy: CastProxyWrapper? = null

    /**
     * Passed to every getCodec and format call on playerKeyFactory.
     */
    var sourceTag = "main"

    /**
     * Defaults to 2 when the room gives no orientation; mutePlayer silences the phone only at
     * value 2, so any other value leaves phone sound on while casting.
     */
    var streamOrientation : Int = 2
    /**
     * Runs MuteClientTask posts; onDestroy drops any still pending.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read once at construction; only an explicit true allows the proxy path in playOnDevice.
     */
    val enableByteCast: Boolean? = LiveConfigSettingKeys.LIVE_ENABLE_BYTECAST_PROXY.getValue()

    /**
     * When true, the fallback URL path tries formatShadowKey with "flv" before the room key.
     */
    val enableUrlGainFromInfo: Boolean? = LiveSettingKeys.LIVE_SDK_CAST_SCREEN_URL_GAIN_FROM_INFO_ENABLE.getValue()

    /**
     * Registered in the "action_show_device" branch of onChanged, and removed in stopCastPlayback
     * and onReleaseData.
     */
    val dataObserver : Observer<KVData> = object : Observer<KVData> {

        override fun onChanged(t: KVData?) {
            // Null data and any other key are ignored.
            if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 35562).isSupported || t == null || t.key != "data_switch_resolution_by_resolution") return
            // Outside cast mode, a phone-side clarity switch does not replay anything on the
            // device.
            if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true) {
                // A non-null value that is not a String throws ClassCastException here.
                val currentClarity = t.data as String?
                castScreenDataContext?.getCastScreenCurLiveQualityName()?.value = currentClarity
                // With firstPaint false and ignoreUrlEmpty false, playOnDevice recomputes the
                // quality name from AudienceResolution.currentQuality, which can overwrite the
                // name set just above.
                refreshCastPlay()
                // The button shows the resolution key for the new clarity, or the generic clarity
                // label when it is null.
                exitOrChangeBtn().text = currentClarity?.let {
                    AudienceResolution.getResolutionKey(
                        true,
                        it
                    )
                } ?: ScreenUtils2.getString(R.string.garvinia_cast_screen_clarity)
            }
        }
    }

    override fun stopCastPlayback() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35584).isSupported) {
            return
        }
        // Only detaches the clarity observer; device playback is not stopped here.
        dataCenter?.removeObserver(dataObserver)
    }

    override fun onBind(objects: Array<out Any>) {
        if(PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 35571).isSupported) {
            return
        }
        super.onBind(objects)
        // The room comes from "data_room"; when it is absent, every room-derived field below keeps
        // its default.
        this.room = dataCenter?.get("data_room", null)
        this.playerClient = PlayerManager.getCurrentClient()
        // Records the orientation at bind time; onReleaseData compares against it to decide
        // whether to clear cast URLs.
        this.orientationAfterChanged = dataCenter?.get<Int>("data_screen_orientation", 1) ?: 1
        this.eventHub = playerClient?.getEventHub() as? PlayerEventHub
        // A fresh container per bind collects subscriptions through bind() until onReleaseData
        // disposes it.
        disposables = CompositeDisposable()

        room?.let {
            var multiStreamDataJson = JSONObject()
            try {
                // Null or malformed multiStreamData leaves an empty JSONObject, so the factory is
                // still built.
                multiStreamDataJson = JSONObject(room!!.multiStreamData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            playerKeyFactory = ServiceLocator.getService(ICastScreenStreamService::class.java).getLiveStreamWrapper(multiStreamDataJson)
            qualityNames = room!!.streamUrl?.qualityList?.map {
                it.name
            }
            streamOrientation = room!!.streamUrl?.streamOrientation ?: 2
        }
        // Both keys are handled by this widget's own onChanged.
        dataCenter.observe("action_show_device", this)
        dataCenter?.observe("live_cast_screen_connecting_pannel_change", this)
        // The panel stays hidden until a device is shown or the panel-change key arrives.
        contentView.visibility = View.GONE

        // TV 首次连接
        if (CastScreenViewModel.default?.castScreenMode?.value == true) {
            // If cast mode is already on at bind time, the stream is replayed on the current
            // device with firstPaint true, which skips request-URL logging and takes the clarity
            // from the resolution label.
            playOnDevice(
                firstPaint = true
            )
        }

        // 同步 TV 投屏状态到 dataCenter
        CastScreenViewModel.default?.castScreenMode?.asObservable()?.subscribe { isCastScreenMode ->
            if (isCastScreenMode == true) {
                // Mirrors the cast flag into the data center; bind() ties this subscription to
                // disposables so it ends in onReleaseData.
                dataCenter.put("data_game_screen_cast_tv", true)
            } else {
                dataCenter.put("data_game_screen_cast_tv", false)
            }
        }?.bind()


        // If the phone player becomes unmuted while casting, a mute is posted to the main thread
        // to silence it again.
        eventHub?.playerMute?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                if(PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 35560).isSupported) {
                    return
                }
                if (CastScreenViewModel.default?.castScreenMode?.value == true && t != true) {
                    // MuteClientTask keeps only a weak reference, so the pending post does not
                    // hold the client alive.
                    mainHandler.post(MuteClientTask(playerClient))
                }
            }
        })

        // When the phone player starts playing during cast mode it is muted again, subject to the
        // orientation rule in mutePlayer.
        eventHub?.playing?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                if(PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 35561).isSupported) {
                    return
                }
                if (CastScreenViewModel.default?.castScreenMode?.value == true && t == true) {
                    mutePlayer()
                }
            }
        })
    }

    /**
     * When disposables is null the subscription is not tracked and is never disposed by this
     * widget.
     */
    private fun Disposable.bind() {
        disposables?.add(this)
    }

    /**
     * A static nested task whose weak reference may already be cleared when it runs, in which case
     * nothing is muted.
     */
    class MuteClientTask(playerClient: ILivePlayerClient?): Runnable {

        val clientRef: WeakReference<ILivePlayerClient?> = WeakReference(playerClient)

        override fun run() {
            if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35558).isSupported) {
                return
            }
            clientRef.get()?.mute()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    override fun getTag(): String {
        return "GameCastScreenLiveConnectWidget"
    }

    override fun getCastScreenMode(): Int = 1

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35587).isSupported) {
            return
        }
        val sc = orientationAfterChanged
        // URLs are cleared, status reset to 0 and duration reported only when the orientation
        // equals the one recorded in onBind; after an orientation change the cast URLs are kept.
        if (dataCenter?.get<Int>("data_screen_orientation", 1) == sc) {
            castScreenDataContext?.getCastVideoPlayUrl()?.value = null
            castScreenDataContext?.getCastLivePlayUrl()?.value = null
            dataCenter.put("live_cast_screen_connect_status_bg_change", 0)
            reportDuration()
        }
        // The device-change flag is reset whatever the orientation.
        castScreenDataContext?.getCastDeviceChange()?.value = false
        disposables?.dispose()
        dataCenter?.removeObserver(dataObserver)
    }

    override fun onActionItemSelected(actionItem: ActionItem) {
        if(PatchProxy.proxy(arrayOf<Any?>(actionItem), this, changeQuickRedirect, false, 35565).isSupported) {
            return
        }
        // An item with null text does nothing.
        actionItem.text?.apply {
            castScreenDataContext?.getCastScreenCurLiveQualityName()?.value = this
            // The label from the sheet is turned into a resolution key, and the quality whose name
            // equals that key is stored; the stored quality becomes null when none matches.
            val hd = AudienceResolution.getResolutionKey(true, this)
            castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value =
                room?.streamUrl?.qualityList?.find { it.name == hd }
            AudienceResolution.setCurrentResolutionByRoom(hd)
            exitOrChangeBtn().text = hd
            ScreenProjectionLogger.instance.logClarityChange(dataCenter, requestPage())

            // ignoreUrlEmpty true keeps the quality just stored instead of recomputing it from
            // AudienceResolution.
            playOnDevice(false, true)
            // Announces the new stream on the EventBus; the pull URL and SDK params are filled
            // only when the room's multi-pull data is not valid, otherwise they are null.
            room?.let {
                val encryptToken = castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value
                val streamInfo = StreamInfo(
                    hd,
                    if (!it.isMultiPullDataValid()) it.buildPullUrl(hd) else null,
                    if (!it.isMultiPullDataValid()) it.getSdkParams(hd) else null,
                    encryptToken
                ).apply {
                    visible = false
                }
                EventBus.getInstance().post(streamInfo)
            }
        }
    }

    override fun getActionItems(): MutableList<ActionItem> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35576)
        // A redirected result is returned as is.
        if(result.isSupported) {
            return result.result as MutableList<ActionItem>
        }
        ScreenProjectionLogger.instance.logClarityClick(dataCenter, requestPage())
        val list = mutableListOf<ActionItem>()
        qualityNames?.let { nameList ->
            for (i in nameList.indices) {
                val actionItem = ActionItem()

                // Items whose label comes back empty are skipped, so the list can be shorter than
                // qualityNames; for names [a, b] where b has no label, one item is returned.
                val hd = AudienceResolution.getResolutionLabel(true, nameList[i])
                if (!TextUtils.isEmpty(hd)) {
                    actionItem.text = hd
                    // Marks the item matching the current cast quality name.
                    actionItem.selected = this@GameCastScreenLiveConnectWidget.castScreenDataContext?.getCastScreenCurLiveQualityName()?.value == hd
                    list.add(actionItem)
                }
            }
        }
        return list
    }

    override fun onExitFinished() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35567).isSupported) {
            return
        }
        // Restores phone sound and clears the casting state in the progress context.
        updatePlayerForCast(false)
        if (isPaused) {
            // The pause is applied only when the client is an ExtendedPlayerClient.
            val logicClient: ILivePlayerClient? = playerClient as? ExtendedPlayerClient
            logicClient?.pause()
        }
        CastScreenViewModel.default?.currentDevice?.value = null
    }

    fun mutePlayer() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35590).isSupported) {
            return
        }
        // Only streams whose orientation is 2 mute the phone while casting.
        if (streamOrientation == 2) {
            playerClient?.mute()
        }
    }

    fun updatePlayerForCast(restoreMediaPlayer: Boolean) {
        if(PatchProxy.proxy(arrayOf<Any?>(restoreMediaPlayer), this, changeQuickRedirect, false, 35579).isSupported) {
            return
        }
        // With no progress service the casting state is left untouched, but the mute or unmute
        // below still happens.
        val progressContext =
            progressService?.provideContext(dataCenter)
        progressContext?.castingState?.value = restoreMediaPlayer
        // true mutes the phone while casting starts, false restores its sound on exit; only the
        // start marks the progress context as casting.
        if (restoreMediaPlayer) {
            mutePlayer()
        } else {
            playerClient?.unmute()
        }
    }

    /**
     * Called from dataObserver, onChanged and onVideoPlay; it always replays as a non-first paint.
     */
    open fun refreshCastPlay() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35582).isSupported) {
            return
        }
        playOnDevice(
            firstPaint = false
        )
    }

    fun playOnDevice(firstPaint: Boolean, ignoreUrlEmpty: Boolean = false) {
        if(PatchProxy.proxy(arrayOf<Any?>(firstPaint, ignoreUrlEmpty), this, changeQuickRedirect, false, 35577).isSupported) {
            return
        }
        // The phone is muted before any URL work, even if there turns out to be no device.
        mutePlayer()
        deviceNameTextView().text = CastScreenViewModel.default?.currentDevice?.value?.getName()

        // Request logging is skipped on first paint, and so is the success log further down.
        if (!firstPaint) {
            ScreenProjectionLogger.instance.logRequestUrl(dataCenter, requestPage())
        }

        // Unless the caller has already set the quality, both the name and the key are rederived
        // from AudienceResolution.
        if (!ignoreUrlEmpty) {
            // 上次清晰度
            val lastClarity =
                AudienceResolution.currentQuality?.sdkKey
            // 下一清晰度
            val clarity = if (firstPaint) {
                // First paint converts the current quality name into its label; later calls use
                // the raw name.
                AudienceResolution.getResolutionLabel(
                    true,
                    AudienceResolution.currentQuality?.name
                )
            } else {
                AudienceResolution.currentQuality?.name
            }
            // 切换清晰度
            this@GameCastScreenLiveConnectWidget.castScreenDataContext?.getCastScreenCurLiveQualityName()?.value =
                if (clarity.isNullOrEmpty()) {
                    // With no current clarity, the label of the room's default multi-stream
                    // quality is used, or of an empty name when the room has none.
                    AudienceResolution.getResolutionLabel(
                        true,
                        room?.streamUrl?.multiStreamDefaultQualityName ?: ""
                    )
                } else {
                    clarity
                }
            // 切换清晰度后赋值quality
            this@GameCastScreenLiveConnectWidget.castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value =
                room?.streamUrl?.qualityList?.let { list ->
                    list.find { quality -> quality.sdkKey == lastClarity }
                }
        }
        // 播放url
        val device = CastScreenViewModel.default?.currentDevice?.value ?: return
        // Without a current device the method has already returned, so no listener is added and
        // nothing is sent.
        addVideoListener()

        val verifyNormalEnable =
            LiveConfigSettingKeys.LIVE_CAST_PROXY_ENABLE_VERIFY_NORMAL_ROOM.value

        val curResolutionKey =
            castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value?.sdkKey ?: ""

        // Picks an H.264 key: the current one if its codec is h264, else "origin" if that is h264,
        // else empty; for a current "hd" in h265 with an h264 origin, "origin" is chosen.
        var switchH264Resolution = if (playerKeyFactory?.getCodec(curResolutionKey, sourceTag) == "h264") {
            curResolutionKey
        } else if (playerKeyFactory?.getCodec("origin", sourceTag) == "h264") {
            "origin"
        } else {
            ""
        }

        var playUrl = ""
        var urlReason = ""

        // 主路proxy分流
        val isPaid = PaidLiveUtils.isCenterPaidLive(dataCenter)
        // The proxy needs the enable flag and an H.264 key, and it applies only to paid rooms or
        // when normal-room verification is enabled.
        val useByteCastProxy = enableByteCast == true && switchH264Resolution.isNotEmpty()
        val verifyResult = if (isPaid || verifyNormalEnable == true)  useByteCastProxy else false

        if (verifyResult) {
            // Any running proxy is stopped before a new wrapper is created.
            byteCastProxy?.stopProxy()
            byteCastProxy = CastProxyWrapper()
            log("${if (isPaid) "paid" else "normal"} room use byte cast proxy! cur h264 resolution is : $switchH264Resolution")

            playUrl =
                playerKeyFactory?.formatRoomKey(switchH264Resolution, "hls", sourceTag) ?: ""

            urlReason = "${if (isPaid) "paid_proxy" else "nomarl_verify"}"

            // Only paid rooms fetch a secret key; normal rooms pass an empty one.
            val md5: String = if (isPaid) {
                byteCastProxy?.fetchSecretKey(
                    this.room?.multiStreamData,
                    "GameCastScreenLiveConnectWidget"
                ) ?: ""
            } else {
                ""
            }

            // The proxy URL replaces the HLS URL; a null result from startProxy leaves it empty
            // and falls through to the paths below.
            playUrl = byteCastProxy?.startProxy(
                context,
                playUrl, device.getDeviceId(), md5,
                "GameCastScreenLiveConnectWidget"
            ) ?: ""
        }

        // Paid rooms with an H.264 key fall back to the direct HLS URL when the proxy gave nothing
        // or was not used.
        if (playUrl.isEmpty() &&   isPaid && switchH264Resolution.isNotEmpty()) {
            //proxy 降级方案
            log("byte cast disable! paid use hls h264 stream cast")

            playUrl =
                playerKeyFactory?.formatRoomKey(switchH264Resolution, "hls", sourceTag) ?: ""
            urlReason = "normal_paid_h264"
        }

        // General path for every room that still has no URL.
        if (playUrl.isEmpty()) {
            log("normal room get play url, curResolutionKey : $curResolutionKey, stream format : ${playerClient?.getStreamFormat()}." + " currentResolutionName : ${castScreenDataContext?.getCastScreenCurLiveQualityName()?.value}")

            if (enableUrlGainFromInfo == true) {
                playUrl = playerKeyFactory?.formatShadowKey(curResolutionKey, "flv", sourceTag) ?: ""
                log("get play url, enableUrlGainFromInfo $playUrl")
            }

            // Uses the player's current stream format, or an empty format when it reports none.
            if (playUrl.isEmpty()) {
                playUrl = playerKeyFactory?.formatRoomKey(
                    curResolutionKey,
                    playerClient?.getStreamFormat().orEmpty(), sourceTag
                ) ?: ""
                log("get play url, playUrl")
            }

            urlReason = "${if (isPaid) "normal_paid" else "normal"}"
        }

        // With no URL from any path the cast session is ended.
        if (playUrl.isEmpty()) {
            log("no play url, exit device")
            exitCastScreen()
            return
        }

        // The reason is stored as the cast mode and later reported by reportSuccessShow and
        // reportDuration.
        castScreenDataContext?.getCastMode()?.value = urlReason

        if (!firstPaint) {
            ScreenProjectionLogger.instance.logRequestUrlSuccess(dataCenter, requestPage())
        }

        val curUrl = castScreenDataContext?.getCastLivePlayUrl()?.value
        // url 与设备均未变化时只展示面板，否则重新投屏
        if (curUrl == playUrl && castScreenDataContext?.getCastDeviceChange()?.value != true) {
            contentView.visibility = View.VISIBLE
        } else {
            ScreenProjectionLogger.instance.logSendUrl(dataCenter, requestPage())
            // Storing the URL before sending lets the next call detect an unchanged URL and only
            // show the panel.
            castScreenDataContext?.getCastLivePlayUrl()?.value = playUrl
            statusTextView().text = ScreenUtils2.getString(R.string.garvinia_cast_screen_connecting)
            exitOrChangeBtn().setOnClickListener(onClickListener)
            exitOrChangeBtn().text = ScreenUtils2.getString(R.string.garvinia_cast_screen_exit)
            contentView.visibility = View.VISIBLE
            exitLayoutView().visibility = View.GONE

            // Playing and pause flags are reset before a new URL is sent.
            castScreenDataContext?.getCastScreenPlaying()?.value = false
            castScreenDataContext?.getCastScreenPause()?.value = false

            log("realStartPlay: playurl($playUrl)")
            FloatViewManager.getInstance() ?: throw NullPointerException()
            // If no controller is available nothing is sent, but the URL stays stored.
            LeboControllerHolder.instance.getController()?.setVideoUrlAndPlay(device, playUrl, "")
        }
        // Cleared after either branch, so a later refresh with the same URL only shows the panel.
        castScreenDataContext?.getCastDeviceChange()?.value = false
    }


    /**
     * Exit button: ends casting, then onExitClick resets the status to 0.
     */
    private val onClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            if(PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 35563).isSupported) {
                return
            }
            exitCastScreen()
            onExitClick()
        }
    }

    override fun getContentHeight(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35585)
        if(result.isSupported) {
            return result.result as Int
        }
        // Returns 0 when not hosted in an Activity.
        if (context !is Activity) {
            return 0
        }
        // 横屏按底部栏计算高度，否则使用固定高度
        return if ((dataCenter.get<VideoViewParams>("live_render_view_params", null)?.width ?: 0) > (dataCenter.get<VideoViewParams>(
                "live_render_view_params",
                null
            )?.height ?: 0)
        ) {
            // Missing render params count as 0 by 0, which is not landscape and takes the fixed
            // height.
            val bottomWidget =
                getWidgetInfo(ShadowPlayerBottomWidget::class.java)
            CastLayoutHelper.instance.getPanelHeight(bottomWidget)
        } else {
            494
        }
    }

    override fun reportFail(errorMsg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(errorMsg), this, changeQuickRedirect, false, 35588).isSupported) {
            return
        }
        // Forwards the failure message to the projection logger with the current page.
        ScreenProjectionLogger.instance.logProjectionFailed(dataCenter, requestPage(), errorMsg)
    }

    override fun onChanged(t: KVData?) {
        if(PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 35589).isSupported) {
            return
        }
        when (t?.key) {
            "action_show_device" -> {
                // Returns early when there is no data center.
                val context = dataCenter ?: return
                ScreenProjectionLogger.instance.logDeviceClick(context, requestPage())
                // Entering cast mode hides the other widgets and mutes the phone through
                // updatePlayerForCast(true).
                CastScreenViewModel.default?.castScreenMode?.value =
                    true
                widgetLayerController?.setWidgetsVisible(false)
                updatePlayerForCast(true)
                contentView?.visibility = View.VISIBLE

                // When the data is not a CastDevice, the change flag is left as is and the current
                // device becomes null, so playOnDevice returns early after muting.
                val currentDevice = t?.data as? CastDevice
                if (currentDevice != null) {
                    // The flag is true when the new device differs from the current one, forcing
                    // playOnDevice to resend even if the URL is unchanged.
                    castScreenDataContext?.getCastDeviceChange()?.value =
                        CastScreenViewModel.default?.currentDevice?.value?.isSameDevice(currentDevice) != true
                }
                CastScreenViewModel.default?.currentDevice?.value = currentDevice
                deviceNameTextView().text = CastScreenViewModel.default?.currentDevice?.value?.getName()
                refreshCastPlay()
                // Clarity switches are followed only after a device has been shown.
                dataCenter?.observe("data_switch_resolution_by_resolution", dataObserver)
            }
            "live_cast_screen_connecting_pannel_change" -> contentView?.visibility =
                View.VISIBLE
        }
    }

    override fun onDestroy() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35574).isSupported) {
            return
        }
        super.onDestroy()
        // Drops pending MuteClientTask posts.
        mainHandler.removeCallbacksAndMessages(null)
        byteCastProxy?.stopProxy()
        byteCastProxy = null
    }

    override fun onResume() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35586).isSupported) {
            return
        }
        super.onResume()
        // Coming back to the foreground while casting mutes the phone again.
        if (CastScreenViewModel.default?.castScreenMode?.value == true) {
            mutePlayer()
        }
    }

    override fun reportSuccessShow() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35583).isSupported) {
            return
        }
        // Logs the start with the URL reason stored by playOnDevice.
        ScreenProjectionLogger.instance.logProjectionStart(
            dataCenter,
            requestPage(),
            castScreenDataContext?.getCastMode()?.value ?: ""
        )
    }

    override fun reportDuration() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35580).isSupported) {
            return
        }
        val startConnectTime = castScreenDataContext?.getCastStartTime()?.value ?: 0L
        // Logs only when a start time was recorded and resets it to 0, so a repeated call logs
        // nothing; a start of 1000 at time 61000 reports "60000".
        if (startConnectTime > 0) {
            val time = (System.currentTimeMillis() - startConnectTime).toString()
            castScreenDataContext?.getCastStartTime()?.value = 0L
            ScreenProjectionLogger.instance.logProjectionEnd(
                dataCenter,
                requestPage(),
                time,
                castScreenDataContext?.getCastMode()?.value ?: ""
            )
        }
    }

    /**
     * These device callbacks write status codes to the same key: 0 on exit, completion and exit
     * click, 1 on loading, 2 on play, 3 on connect error.
     */
    override fun onVideoExit() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35575).isSupported) return
        dataCenter.put("live_cast_screen_connect_status_bg_change", 0)
    }

    override fun onConnectError() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35581).isSupported) return
        // Error status for a failed device connection.
        dataCenter.put("live_cast_screen_connect_status_bg_change", 3)
    }

    override fun onVideoComplete() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35573).isSupported) return
        dataCenter.put("live_cast_screen_connect_status_bg_change", 0)
    }

    override fun onLoading() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35572).isSupported) return
        // Loading status while the device buffers.
        dataCenter.put("live_cast_screen_connect_status_bg_change", 1)
    }

    override fun onVideoPlay() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35568).isSupported) return
        // The phone player is muted again each time the device reports play.
        mutePlayer()
        // Looks for the quality whose sdkKey equals the phone client's current resolution.
        val quality = room?.streamUrl?.qualityList?.find { quality ->
            TextUtils.equals(
                quality.sdkKey,
                PlayerManager.getCurrentClient()?.getCurrentResolution()
            )
        }

        if (quality != null) {
            castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value = quality
            castScreenDataContext?.getCastScreenCurLiveQualityName()?.value =
                AudienceResolution.getResolutionLabel(
                    true,
                    castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value?.name
                )
            // On a match the button shows the raw quality name; otherwise it shows the key of the
            // stored name, or the generic clarity label.
            exitOrChangeBtn().text = quality.name
        } else {
            exitOrChangeBtn().text =
                castScreenDataContext?.getCastScreenCurLiveQualityName()?.value?.let { AudienceResolution.getResolutionKey(true, it) } ?: ScreenUtils2.getString(
                    R.string.garvinia_cast_screen_clarity
                )
        }
        // If the device was paused, clearing the stored URL makes playOnDevice resend it instead
        // of only showing the panel.
        if (castScreenDataContext?.getCastScreenPause()?.value == true) {
            castScreenDataContext?.getCastLivePlayUrl()?.value = null
            refreshCastPlay()
        }
        // Playing status.
        dataCenter.put("live_cast_screen_connect_status_bg_change", 2)
    }

    override fun onExitClick() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35569).isSupported) return
        // Resets the status to 0 after the exit button.
        dataCenter.put("live_cast_screen_connect_status_bg_change", 0)
    }

    companion object {
        /**
         * Passed to each PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
