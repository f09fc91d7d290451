package com.bytedance.android.live.renberex.plantform.widgt

import android.view.SurfaceView
import app.live.message.LinkerMessage
import app.live.message.SytaToMessage
import app.live.room.LiveRoomViewModel
import app.sytato.data.DataHolder
import app.sytato.queue.RtcManager
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.avframework.livestreamv2.core.ILayerControl
import g.a.a.b.a.r.callback.LinkUserManager
import livecore.android.sdk.host.interact.link.ApplyResult

/**
 * Base of the link widgets a guest (or an admin, see BaseAdminLinkWidget) runs in a talk room.
 * BaseAdminLinkWidget passes the link DataHolder up and overrides the
 * four link-message hooks; the guest widget (EvroNexRoomGuestWidget) reads dataHolder and the
 * current room, and overrides onLinkStateUpdate for the anchor's backup-stream switch.
 */
abstract class BaseGuestLinkWidget<T : LinkUserManager.UserItem>(
    /** The link data of the room this widget links in; shared with the link managers. */
    @JvmField val dataHolder: DataHolder
) : LiveWidget() {

    /**
     * The RTC engine of this guest's link (mute/unmute remote streams, local video, audio state).
     * The guest widget reads it null-safely; it is null until the link's RTC is started.
     */
    @JvmField
    var rtcManager: RtcManager? = null

    /** The room this widget sits in, as the room fragment put it into the DataCenter. */
    fun getCurrentRoom(): Room? {
        return dataCenter?.get<Room>("data_room", null)
    }

    /**
     * The room's view model (current room, link sub-scene and its play modes) of this widget's
     * DataCenter; null before the room has set it up.
     */
    val linkRoomViewModel: LiveRoomViewModel?
        get() = LiveRoomViewModel.getOrCreate(dataCenter)

    /** A link-state LinkerMessage (e.g. the anchor's stream switch) reached this widget. */
    open fun onLinkStateUpdate(message: LinkerMessage) {
    }

    /** A link message of the room reached this widget. */
    open fun onSytaToMessageReceived(message: SytaToMessage) {
    }

    /** A LinkerMessage about the link state of a linked user reached this widget. */
    open fun onLinkStateMessage(message: LinkerMessage) {
    }

    /** A link message updating an earlier one reached this widget. */
    open fun onSytaToMessageUpdated(message: SytaToMessage) {
    }

    // The link and RTC callbacks below are hooks the guest widget overrides and chains to with
    // super (EvroNexRoomGuestWidget); the base keeps no state of its own for them.

    /** The message ids of a LinkerMessage were taken over. */
    open fun updateMessageIds(message: LinkerMessage) {
    }

    /** A video layer of the link changed size or visibility. */
    open fun onLayerChanged(layerId: String?, layer: ILayerControl.ILayer?, width: Int, height: Int) {
    }

    /** The link [linkId] failed. */
    open fun onLinkError(linkId: Long, throwable: Exception?) {
    }

    /** The answer to the link's permission request (camera, microphone). */
    open fun onRequestPermissionsResult(permissions: Array<String>, grantResults: BooleanArray, deviceId: IntArray) {
    }

    /** Loading the link's resources failed. */
    open fun onLoadError(throwable: Throwable?) {
    }

    /** The anchor invited this user to link. */
    open fun onInviteMessage(message: SytaToMessage) {
    }

    /** The RTC interaction of [interactId] started. */
    open fun onInteractStarted(interactId: String) {
    }

    /** The anchor permitted this user's apply. */
    open fun onReceivePermit(message: SytaToMessage) {
    }

    /** A link message of this user's link arrived. */
    open fun onLinkMessage(message: LinkerMessage) {
    }

    /** The stream of [interactId] was opened or closed (null: unknown). */
    open fun onInteractStateChanged(interactId: String, isOpen: Boolean?) {
    }

    /** The server answered this user's link apply. */
    open fun onLinkResponse(response: ApiResponse<ApplyResult>) {
    }

    /** Turning on the link [linkId] failed. */
    open fun onTurnOnFailed(linkId: Long, e: Exception?) {
    }

    /** The widget's link part is torn down. */
    open fun onDestroy2() {
    }

    /** The surface of [interactId]'s stream was added. */
    open fun onLinkSurfaceAdded(interactId: String?, view: SurfaceView?, width: Int, height: Int) {
    }

    /** The RTC engine started. */
    open fun onRtcStartSuccess() {
    }

    /** This user's link apply failed. */
    open fun onApplyFailed(error: Throwable) {
    }
}
