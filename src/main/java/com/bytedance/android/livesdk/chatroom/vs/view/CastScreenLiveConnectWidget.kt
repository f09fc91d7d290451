/*
 * Casts the current live room to a selected external device and keeps the local player muted while
 * casting. onBind copies the room, switches to the active VS camera's stream, builds the
 * multi-bitrate resolver and quality list, and starts observing the data center and the player's
 * mute state. When a device arrives through onChanged, or a quality is picked in
 * onActionItemSelected, refreshQualityUi picks a quality label and key and stores them in
 * castScreenDataContext, builds the play URL, and sends it to the Lebo controller only if it
 * differs from the stored URL. onExitFinished unmutes the local player and pauses it again if the
 * widget was paused.
 */
package com.bytedance.android.livesdk.chatroom.vs.view

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.castscreen.views.AbsCastScreenConnectWidget
import com.bytedance.android.livesdk.castscreen.views.ShadowPlayerBottomWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.info.WidgetInfo
import io.reactivex.disposables.CompositeDisposable
import app.live.player.k3.StreamUrlResolver
import live.base.robust.JsonUtils
import app.player.api.ExtendedPlayerClient
import app.player.api.PlayerEventHub
import app.player.api.PlayerManager
import app.common.util.ResUtil
import app.cast.player.CastDevice
import cast.lebo.LeboControllerHolder
import app.live.castscreen.CastScreenViewModel
import app.cast.screen.actionsheet.CastScreenActionSheet.ActionItem
import app.events.EventBus
import app.prefs.LivePluginProperties
import app.live.room.VsPlayerContext
import app.live.resolution.AudienceResolution
import app.live.events.StreamInfo
import org.json.JSONException
import org.json.JSONObject

class CastScreenLiveConnectWidget() : AbsCastScreenConnectWidget(), Observer<KVData> {

    /**
     * Filled by a Gson serialize and parse round trip of sourceRoom, so camera overrides written
     * here leave sourceRoom unchanged.
     */
    var room: Room? = null                         // sourceRoom 的深拷贝，可改写 streamUrl
    var sourceRoom: Room? = null                   // 原始 room，作为深拷贝来源与机位列表查询源
    var playerClient: ILivePlayerClient? = null   // 当前播放客户端，用于静音/获取 streamFormat
    var multiStreamInfo: StreamUrlResolver? = null          // 多码率拉流信息，用于拼接 URL
    var qualityNames: List<String>? = null         // 画质名称列表（来自 streamUrl）
    var liveEventHub: PlayerEventHub? = null       // 播放事件总线，观察 playerMute
    /**
     * Set from the vertical-video flag in onBind and read in onVideoPlay; the local of the same
     * name in onBind reads the cast-mode flag and does not change this field.
     */
    var isCastScreenMode: Boolean = false          // 是否竖屏播放
    /**
     * Passed as the third argument of formatRoomKey when the cast URL is built.
     */
    var streamCategory: String = "main"            // 拼接播放链接时使用的流类别

    val disposables = CompositeDisposable()

    override fun onBind(objects: Array<out Any>) {
        super.onBind(objects)

        // 初始化房间与播放器上下文
        sourceRoom = dataCenter?.get<Room?>("data_room", null)
        sourceRoom?.let {
            room = JsonUtils.getGson().fromJson(JsonUtils.getGson().toJson(it), Room::class.java)
        }
        playerClient = PlayerManager.getCurrentClient()

        // Only an explicit true counts; a missing context or null value gives false.
        isCastScreenMode = VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true

        liveEventHub = (playerClient?.getEventHub() as? PlayerEventHub)

        // VS 多机位：改用当前机位的拉流地址与样式
        VsPlayerContext.findByCenter(dataCenter)?.let { vsPc ->
            if (vsPc.isVSLive.value == true) {
                // Only positive camera ids trigger the camera lookup; otherwise room keeps the
                // source room's stream.
                val cameraId = vsPc.cameraId.value.toLong()
                if (cameraId > 0L) {
                    var streamUrl = sourceRoom?.streamUrl
                    var tempStyle = sourceRoom?.episodeExtra?.style
                    // The check passes for a non-empty list and also for a null list, but the let
                    // below skips null.
                    if (sourceRoom?.episodeExtra?.cameraInfos?.isEmpty() != true) {
                        sourceRoom?.episodeExtra?.cameraInfos?.let { cameras ->
                            for (i in cameras.indices) {
                                val info = cameras[i]
                                // The first camera whose id matches wins; with no match, streamUrl
                                // and tempStyle keep the source room's values and are written back
                                // unchanged.
                                if (info.cameraId == cameraId) {
                                    streamUrl = info.streamUrl
                                    tempStyle = info.style
                                    break
                                }
                            }
                            if (streamUrl != null) {
                                room?.streamUrl = streamUrl
                                // A null camera style is stored as 0.
                                room?.episodeExtra?.style = tempStyle ?: 0
                            }
                        }
                    }
                }
            }
        }

        // 构造多码率数据结构（用于构建播放 URL）
        room?.let {
            var json = JSONObject()
            // Invalid JSON leaves an empty object, so a resolver is still created.
            try { json = JSONObject(it.multiStreamData) } catch (e: JSONException) { e.printStackTrace() }
            multiStreamInfo = StreamUrlResolver(json)

            // qualityNames stays null unless multi-pull data is valid, and getActionItems then
            // returns an empty list.
            if (it.streamUrl.isMultiPullDataValid) {
                qualityNames = it.streamUrl.qualityList.map { q -> q.name }.toList()
            }
        }

        // 监听投屏相关事件
        dataCenter.observe("action_show_device", this)
        // onChanged handles only action_show_device, so this key reaches the when without a
        // matching branch.
        dataCenter.observe("data_switch_resolution_by_resolution", this)

        // 默认隐藏内容区
        contentView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        contentView.visibility = View.GONE

        // If cast mode is already on at bind time, the URL is rebuilt and sent again right away.
        val isCastScreenMode = CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true
        if (isCastScreenMode) {
            refreshQualityUi()
        }

        // 投屏中播放器被取消静音时重新静音
        liveEventHub?.playerMute?.observe(this, Observer<Boolean> { isMute ->
            val isCurCastScreenMode = CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true
            // A null mute value counts as unmuted, so the player is muted again.
            if (isCurCastScreenMode && isMute != true) {
                playerClient?.mute()
            }
        })
    }

    fun setMuted(isMute: Boolean) {
        // castingState follows the mute flag, so it is true while casting and false after exit.
        progressService?.provideContext(dataCenter)?.castingState?.value = isMute
        if(isMute) {
            playerClient?.mute()
        }else{
            playerClient?.unmute()
        }
    }

    fun getCurrentQualityName() : String? {
        // The first quality whose sdkKey equals the live client's current resolution gives the
        // name; if none matches, the multi-stream default or the plain default quality is used.
        room?.streamUrl?.qualityList?.find { TextUtils.equals(it.sdkKey, PlayerManager.getCurrentClient()?.getCurrentResolution()) }?.name?.let {
            return it
        }
        return if(room?.isMultiPullDataValid() == true) {
            room?.streamUrl?.multiStreamDefaultQualityName
        }else {
            room?.streamUrl?.defaultQuality
        }
    }

    /**
     * 恢复画质按钮的显示；投屏暂停时重新获取播放链接
     */
    override fun onVideoPlay() {
        playerClient?.mute()

        exitOrChangeBtn().text = getCurrentQualityName() ?: ResUtil.getString(R.string.garvinia_cast_screen_clarity)

        if (isCastScreenMode){
            // Publishes the cast quality label for listeners in the data center.
            dataCenter.put("data_switch_resolution_by_cast_screen", castScreenDataContext?.getCastScreenCurLiveQualityName()?.value)
        }

        val isPause = castScreenDataContext?.getCastScreenPause()?.value == true
        if(isPause) {
            // Clearing the stored URL makes the URL comparison in refreshQualityUi fail, so the
            // same URL is sent to the device again after a pause.
            castScreenDataContext?.getCastLivePlayUrl()?.value = null
            refreshQualityUi()
        }
    }

    /**
     * Rebuilds the cast state in this order: label, then key, then URL; later steps read what
     * earlier steps stored in castScreenDataContext.
     */
    fun refreshQualityUi() {
        playerClient?.mute()
        deviceNameTextView().text = CastScreenViewModel.getForDataCenter(dataCenter)?.currentDevice?.value?.getName()

        // 已保存的分辨率对应的画质名
        val curSelectQualityName: String? = room?.streamUrl?.qualityList?.firstOrNull {
            TextUtils.equals(
                it.name,
                AudienceResolution.getResolutionKey(true, LivePluginProperties.LIVE_VS_SELECTED_RESOLUTION.value)
            )
        }?.name

        // 没有已保存的分辨率时使用默认画质
        castScreenDataContext?.getCastScreenCurLiveQualityName()?.value =
            if (!TextUtils.isEmpty(curSelectQualityName)) {
                AudienceResolution.getResolutionLabel(true, curSelectQualityName)
            } else if (room?.isMultiPullDataValid() == true) {
                AudienceResolution.getResolutionLabel(true, room?.streamUrl?.multiStreamDefaultQualityName.orEmpty())
            } else {
                AudienceResolution.getResolutionLabel(true, room?.streamUrl?.defaultQuality.orEmpty())
            }

        castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value =
            room?.streamUrl?.qualityList?.find {
                // The key is found by mapping the label back to a name; if nothing matches, the
                // key is null and formatRoomKey gets an empty sdkKey.
                it.name == AudienceResolution.getResolutionKey(true, castScreenDataContext?.getCastScreenCurLiveQualityName()?.value ?: "")
            }

        addVideoListener()

        // 使用多码率信息拼接播放链接
        val play = multiStreamInfo?.formatRoomKey(castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value?.sdkKey.orEmpty(), playerClient?.getStreamFormat().orEmpty(), streamCategory)
        val currentPlayUrl = castScreenDataContext?.getCastLivePlayUrl()?.value

        if (play != null) {
            // 链接变化时重新投屏
            if (currentPlayUrl != play) {
                castScreenDataContext?.getCastLivePlayUrl()?.value = play

                // With no device selected, the URL is still stored but nothing is played.
                CastScreenViewModel.getForDataCenter(dataCenter)?.currentDevice?.value?.let { device ->
                    reportLinkingShow()

                    statusTextView().text = ResUtil.getString(R.string.garvinia_cast_screen_connecting)
                    exitOrChangeBtn().setOnClickListener {
                        // 停止投屏并断开连接
                        reportQuitClick()
                        exitCastScreen()
                    }
                    exitOrChangeBtn().text = ResUtil.getString(R.string.garvinia_cast_screen_exit)

                    contentView.visibility = View.VISIBLE
                    exitLayoutView().visibility = View.GONE

                    // 重置播放状态
                    castScreenDataContext?.getCastScreenPlaying()?.value = false
                    castScreenDataContext?.getCastScreenPause()?.value = false

                    log("realStartPlay: playurl($play)")

                    LeboControllerHolder.instance.getController()?.setVideoUrlAndPlay(device, play, "")
                }
            } else {
                contentView.visibility = View.VISIBLE
            }
        } else {
            // No URL can be built, so casting is stopped.
            exitCastScreen()
        }
    }

    override fun onLoading() {
        // ignore
    }

    override fun onConnectError() {
        // ignore
    }

    override fun onVideoExit() {
        // ignore
    }

    override fun onVideoComplete() {
    }

    override fun stopCastPlayback() {
    }

    /**
     * Restores local audio after the cast session ends; a paused widget pauses an
     * ExtendedPlayerClient so it does not resume in the background.
     */
    override fun onExitFinished(){
        setMuted(false)
        if (isPaused) {
            (playerClient as? ExtendedPlayerClient)?.pause()
        }
    }

    override fun getTag(): String {
        return "LiveLeboPlayController_LiveUI"
    }

    override fun getCastScreenMode(): Int {
        return 3
    }

    /**
     * Vertical video uses a fixed 494; otherwise the bottom widget's pixel height is converted to
     * dp and one is added. For example, if the conversion gives 150, the result is 151. A
     * non-Activity context gives 0.
     */
    override fun getContentHeight(): Int {
        if (VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true){
            return 494
        }
        if (context !is Activity){
            return 0
        }
        val widgetInfo: WidgetInfo? = getWidgetInfo(ShadowPlayerBottomWidget::class.java)
        return ResUtil.pxToDp(widgetInfo?.contentViewHeight ?: 0).toInt() + 1
    }

    /**
     * item.text is a display label; it is saved as the preferred resolution, and its key is used
     * for lookup and the button text.
     */
    override fun onActionItemSelected(item: ActionItem) {
        item.text?.let { curSelectedQualityName ->

            // 保存当前选择的分辨率
            LivePluginProperties.LIVE_VS_SELECTED_RESOLUTION.setValue(curSelectedQualityName)
            castScreenDataContext?.getCastScreenCurLiveQualityName()?.value = curSelectedQualityName

            val curSelectQualityName =
                AudienceResolution.getResolutionKey(true, curSelectedQualityName)

            castScreenDataContext?.getCastScreenCurLiveQualityKey()?.value =
                room?.streamUrl?.qualityList?.find {  it.name == curSelectQualityName }

            exitOrChangeBtn().text = curSelectQualityName

            // refreshQualityUi recomputes label and key from the saved preference and resends the
            // URL if it changed.
            refreshQualityUi()

            // 通知直播流切换到所选画质
            if (room != null) {
                // With valid multi-pull data the event carries the quality object; otherwise it
                // carries a built pull URL and SDK params, so exactly one form is set.
                val streamUrl = room?.run {
                    if (isMultiPullDataValid)
                        streamUrl.qualityList.find { it.name == curSelectQualityName }
                    else
                        null
                }
                val playUrl = room?.run {
                    if (!isMultiPullDataValid)
                        buildPullUrl(curSelectQualityName)
                    else
                        null
                }
                val sdkParam = room?.run {
                    if (!isMultiPullDataValid)
                        getSdkParams(curSelectQualityName)
                    else
                        null
                }
                // The event is marked invisible before posting.
                EventBus.getInstance().post(StreamInfo(curSelectQualityName, playUrl, sdkParam, streamUrl).also{it.visible = false})
            }
        }
    }

    /**
     * One item per quality name with a non-empty label. An item is selected when its label equals
     * the label of the current quality; for example, if the current name maps to the same label as
     * a listed name, that item is marked.
     */
    override fun getActionItems(): List<ActionItem> {
        val sources: MutableList<ActionItem> = ArrayList()
        qualityNames?.let { names ->
            for (i in names.indices) {
                val rr = ActionItem()
                val res = AudienceResolution.getResolutionLabel(true, names[i])
                if (!TextUtils.isEmpty(res)) {
                    rr.text = res
                    rr.selected = AudienceResolution.getResolutionLabel(true, getCurrentQualityName()) == res
                    sources.add(rr)
                }
            }
        }
        return sources
    }

    // 选择投屏设备后进入投屏
    override fun onChanged(kvData: KVData?) {
        // Selecting a device turns on cast mode, hides other widgets, mutes locally, records the
        // device and then builds and sends the URL.
        when (kvData?.key) {
            "action_show_device" -> {
                val castScreenViewModel = CastScreenViewModel.getForDataCenter(dataCenter)
                castScreenViewModel?.castScreenMode?.value = true

                widgetLayerController?.setWidgetsVisible(false)
                setMuted(true)

                contentView?.visibility = View.VISIBLE
                // Data that is not a CastDevice stores null, so refreshQualityUi stores a URL
                // without playing it.
                castScreenViewModel?.currentDevice?.value = kvData?.getData<Any>() as? CastDevice
                deviceNameTextView().text = castScreenViewModel?.currentDevice?.value?.getName()

                refreshQualityUi()
            }
        }
    }

    override fun onReleaseData() {
        super.onReleaseData()

        // dispose is guarded so a second release does nothing.
        if (!disposables.isDisposed) {
            disposables.dispose()
            disposables.clear()
        }
    }

    override fun onResume() {
        super.onResume()

        // 投屏中保持直播静音
        if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true) {
            playerClient?.mute()
        }
    }
}
