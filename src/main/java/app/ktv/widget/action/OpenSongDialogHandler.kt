/*
 * Handles a JS bridge call that asks for the KTV room dialog to open by sending an open event
 * through the shared KTV component.
 */
package app.ktv.widget.action

import app.ktv.conflict.KtvComponent
import app.ktv.groupinvite.KtvRoomDialogFragment
import app.live.room.LiveRoomViewModel
import com.google.gson.annotations.SerializedName
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod

/**
 * 通过JSB调端上开启点歌面板
 */
internal class OpenSongDialogHandler(
    roomContext: LiveRoomViewModel
) : CommandMethod<OpenSongDialogHandler.Params, Any?>() {

    /**
     * @param source 入口标识
     * @param tab_name tag页标识
     */
    data class Params(
        @SerializedName("source") val source: String?,
        @SerializedName("tab_name") val tab_name: String?,
    )

    override fun invoke(params: Params, jsContext: BridgeContext): Any? {
        /**
         * A null source becomes an empty string, while a null tab name is passed on unchanged. If
         * no component instance exists, nothing is sent, yet true is still returned.
         */
        KtvComponent.getInstance()?.openKtvRoomDialogEvent2?.send(
            KtvRoomDialogFragment.OpenInfo(params.source.orEmpty(),false,params.tab_name))
        return true
    }
}
