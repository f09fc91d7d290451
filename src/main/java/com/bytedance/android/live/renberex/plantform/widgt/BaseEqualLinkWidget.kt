package com.bytedance.android.live.renberex.plantform.widgt

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import app.interact.model.LinkInitResult
import app.interaction.landscape.LinkSession
import app.live.chatroom.proto.LinkLeaveData
import app.live.room.LiveRoomViewModel
import app.network.api.NetworkManager
import app.sytato.data.DataHolder
import app.sytato.queue.AnchorRtcManager
import app.sytato.queue.LiveStreamListener
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.renberex.api.BaseLinkWidget
import com.bytedance.android.live.renberex.plantform.api.LinkApis
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.logging.LogUtils
import com.ss.avframework.livestreamv2.core.ILayerControl
import com.ss.avframework.livestreamv2.core.LiveCore
import app.sytato.automatch.LinkRankState
import io.reactivex.functions.Consumer
import live.base.robust.link.LinkCrossRoomDataHolder

/**
 * Base of the link widgets in which anchors link as equals (the multi-anchor link,
 * MultiAnchorLinkWidget). MultiAnchorLinkWidget uses the link's data
 * holder (anchorLinkInfo: channel id, interact id, RTC info), the anchor RTC engine (rtcManager),
 * the join of an invited anchor (joinManager), isInvited, exitLink and the hooks it overrides
 * (configureInteract, onLinkResponse, onLeaveSucceed, the RTC view callbacks).
 *
 * The RTC engine's callbacks (LiveStreamListener) are handed on to the hooks: a remote surface
 * view to attachSurfaceView, a layer to bindLayer, a user who left to onRtcOffline, the first
 * remote frame to onRenderReady, the interact config to configureInteract, the joined channel to
 * updateLocalLayer.
 */
abstract class BaseEqualLinkWidget<T>(
    /** The link data of this widget's link (for the multi-anchor link the cross-room holder). */
    @JvmField val dataHolder: DataHolder
) : BaseLinkWidget(), LiveStreamListener {

    /** The anchor RTC engine of an invited anchor; null for a widget that only watches. */
    @JvmField
    var rtcManager: AnchorRtcManager? = null

    /** Joins an invited anchor into the link's channel; null for a widget that only watches. */
    @JvmField
    var joinManager: JoinManager? = null

    /** True once the link was left (exitLink), so a second leave is not sent. */
    @JvmField
    var isLinkEnded: Boolean = false

    /** The link's data: channel id, this anchor's interact id and RTC info. */
    val anchorLinkInfo: LinkCrossRoomDataHolder
        get() = dataHolder as? LinkCrossRoomDataHolder ?: LinkCrossRoomDataHolder.getInstance()

    /**
     * Whether this side takes part in the link (the anchor of the room, who was invited or
     * invited others), as opposed to a viewer who only watches the linked anchors.
     */
    val isInvited: Boolean
        get() = dataCenter?.get("data_is_anchor", false) ?: false

    /** The room's view model of this widget's DataCenter. */
    val holder: LiveRoomViewModel?
        get() = LiveRoomViewModel.getOrCreate(dataCenter)

    /** The room this widget sits in, as the room fragment put it into the DataCenter. */
    val room: Room
        get() = dataCenter.get<Room>("data_room", null)

    /** The live core session the anchor pushes with; the RTC engine mixes into it. */
    abstract fun getLiveCoreHolder(): LinkSession?

    fun getContext(): Context = context

    fun getDataCenter(): DataCenter = dataCenter

    fun getLogTag(): String = javaClass.simpleName

    /** Logs an error of a request this widget made. */
    fun showError(error: Throwable) {
        LogUtils.error(getLogTag(), error.toString())
    }

    /** The link's member list source. */
    abstract fun getLinkDataSource(): LinkRankState?

    /** The link scene of this widget (7: multi-anchor). */
    open fun getWidgetType(): Int = 0

    override fun onCreate() {
        super.onCreate()
        if (isInvited) {
            rtcManager = AnchorRtcManager(room, anchorLinkInfo)
            joinManager = JoinManager()
            configInteractAB()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rtcManager?.removeListener(this)
    }

    /** Reads the A/B switches of the interact before the RTC engine is configured. */
    open fun configInteractAB() {}

    /** Shows this anchor's own picture in the layout. */
    open fun updateLocalLayer() {}

    /** Gives the link status back after a leave. */
    open fun resetLinkState() {}

    /** Configures the RTC engine's interact before it starts. */
    open fun configureInteract(config: LiveCore.InteractConfig) {}

    /** The remote surface view of [interactId] is ready. */
    open fun attachSurfaceView(interactId: String?, surfaceView: SurfaceView?, renderMode: Int, mirrorMode: Int) {}

    /** The remote layer of [interactId] is ready. */
    open fun bindLayer(interactId: String?, layer: ILayerControl.ILayer?, renderMode: Int, mirrorMode: Int) {}

    /** The user [interactId] left the RTC channel. */
    open fun onRtcOffline(interactId: String?, uid: Long) {}

    /** The first remote picture of [interactId] arrived. */
    open fun onRenderReady(s: String) {}

    /** An anchor's window asks to mute or unmute [interactId]. */
    open fun onMuteRequested(interactId: String, muted: Boolean, userId: Long) {}

    /**
     * The join answer: takes this anchor's interact id and, unless the subclass already set the
     * info for its group size, the RTC info; then starts the RTC engine with the live core.
     */
    open fun onLinkResponse(response: ApiResponse<LinkInitResult>) {
        val data = response.data ?: return
        val info = anchorLinkInfo
        if (!data.sytatoIdStr.isNullOrEmpty()) {
            info.sytatoIdStr = data.sytatoIdStr
        }
        if (info.rtcExtInfo.isNullOrEmpty()) {
            info.rtcExtInfo = data.rtcExtInfo
        }
        val manager = rtcManager ?: return
        manager.addListener(this)
        manager.startRtc(getLiveCoreHolder(), this, true, true)
        manager.updateLiveCoreExtInfo(data.liveCoreExtInfo)
    }

    /** The leave was answered: the RTC engine stops. */
    open fun onLeaveSucceed(data: LinkLeaveData?) {
        rtcManager?.let {
            if (it.rtcStarted) {
                it.stopRtc()
            }
        }
    }

    /** Leaves the link once, telling the server why ([reason]). */
    fun exitLink(reason: String) {
        if (isLinkEnded) {
            return
        }
        isLinkEnded = true
        NetworkManager.getInstance().getService(LinkApi::class.java)
            .leave(room.id, reason)
            .`as`(autoDispose())
            .subscribe(Consumer { onLeaveSucceed(it.data) }, Consumer { onLeaveSucceed(null) })
    }

    override fun onInteractConfig(config: LiveCore.InteractConfig) {
        configureInteract(config)
    }

    /** The channel is joined: this anchor's own picture goes into the layout. */
    override fun onStreamReady() {
        updateLocalLayer()
    }

    override fun onSurfaceAdded(interactId: String?, view: SurfaceView?, width: Int, height: Int) {
        interactId?.let { onRenderReady(it) }
        attachSurfaceView(interactId, view, 0, 0)
    }

    override fun onTextureAdded(interactId: String?, view: TextureView?, width: Int, height: Int) {
        interactId?.let { onRenderReady(it) }
    }

    override fun onLayerAdded(interactId: String?, layer: ILayerControl.ILayer?, width: Int, height: Int) {
        interactId?.let { onRenderReady(it) }
        bindLayer(interactId, layer, 0, 0)
    }

    override fun onTimeChanged(interactId: String?, reason: Long) {
        onRtcOffline(interactId, reason)
    }

    /**
     * Joins an invited anchor into the link's channel: asks the link's init for this room in the
     * widget's scene and hands the answer to onLinkResponse.
     */
    inner class JoinManager {
        fun joinChannel(channelId: Long) {
            anchorLinkInfo.channelId = channelId
            val scene = getWidgetType()
            NetworkManager.getInstance().getService(LinkApis::class.java)
                .initV2(room.id, anchorLinkInfo.vendor.toInt(), false, scene, scene.toString())
                .`as`(autoDispose())
                .subscribe(Consumer { onLinkResponse(it) }, Consumer { exitLink("join_channel_failed") })
        }
    }
}
