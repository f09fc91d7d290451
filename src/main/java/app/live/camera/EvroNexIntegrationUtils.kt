/*
 * Keeps the integration-link state of a live room in step across three stores: a persisted
 * LiveSettingKeys2 flag for the anchor, the room's linkerDetail fields, and DataCenter entries.
 * The update methods write the room field and the DataCenter key together. The anchor-link update
 * also rewrites the setting, so isEvroNexEnabled gives the same answer afterwards to both anchor
 * and audience. Audience grouping comes from the anchor's AB map. The prepare-apply sent flag is a
 * DataCenter value written by setAudienceHasSentPrepareApplyFlag and read back by
 * hasSentPrepareApplyFlag. Every method except isAcceptingPrepareApply first asks the Robust
 * PatchProxy and returns the patched result when it reports isSupported.
 */
package app.live.camera

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.logging.LogUtils
import app.prefs.LiveSettingKeys2

object EvroNexIntegrationUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Anchors get the stored setting and the room is ignored. Audiences get true only when
     * linkerDetail.enableAudienceSytato is exactly 1; a null room or linkerDetail gives false.
     */
    fun isEvroNexEnabled(room: Room?, isAnchor: Boolean): Boolean {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(room, isAnchor), this, changeQuickRedirect, false, 56893)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return if (isAnchor) {
            LiveSettingKeys2.VIDEO_TALK_ANCHOR_ENABLE_INTEGRATION_LINK.value
        } else {
            room != null && room.linkerDetail != null && room.linkerDetail.enableAudienceSytato == 1
        }
    }

    /**
     * Reads the flag that updateAnchorEnablePrepareApply writes. A null room or linkerDetail gives
     * false, and this check is not routed through PatchProxy.
     */
    fun isAcceptingPrepareApply(room: Room?): Boolean {
        return room != null && room.linkerDetail != null && room.linkerDetail.acceptAudiencePreApply
    }

    fun isNewAudienceSytatoEnabled(room: Room?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(room),
            this,
            changeQuickRedirect, false, 56889
        )
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            // True when the anchor's AB value parses to either 1 or 2.
            isHitNewAudienceSytatoGroupOne(room) || isHitNewAudienceSytatoGroupTwo(room)
        }
    }

    fun isHitNewAudienceSytatoGroupOne(room: Room?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(room), this,
            changeQuickRedirect, false, 56891
        )
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            // The AB value is a string parsed to Int, so "1" gives true. A missing key, a null map
            // or non-numeric text gives null, which compares as false.
            room?.anchorAbMap?.get("live_anchor_hit_new_audience_sytato")
                ?.let { it.toIntOrNull() } == 1
        }
    }

    fun isHitNewAudienceSytatoGroupTwo(room: Room?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(room), this,
            changeQuickRedirect, false, 56892
        )
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            room?.anchorAbMap?.get("live_anchor_hit_new_audience_sytato")
                ?.let { it.toIntOrNull() } == 2
        }
    }

    fun hasSentPrepareApplyFlag(dataCenter: DataCenter?): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter), this,
            changeQuickRedirect, false, 56887
        )
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else {
            (dataCenter?.get(
                "data_room_video_talk_integration_audience_has_send_prepare_apply_flag",
                false
            ) as Boolean?) == true
        }
    }

    fun updateAnchorEnableIntegrationLink(
        room: Room?,
        dataCenter: DataCenter?,
        linkScene: Int
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(room, dataCenter,
                Integer.valueOf(linkScene)
            ), this, changeQuickRedirect, false, 56890).isSupported) {
            return
        }
        LogUtils.debug("EvroNexIntegrationUtils", "updateAnchorEnableIntegrationLink $linkScene")
        // Scenes 0 and 1 enable the link; any other value, such as 2 or -1, disables it.
        val enableIntegrationLink = linkScene == 0 || linkScene == 1
        LiveSettingKeys2.VIDEO_TALK_ANCHOR_ENABLE_INTEGRATION_LINK.setValue(enableIntegrationLink)
        if (room != null && room.linkerDetail != null) {
            room.linkerDetail.enableAudienceSytato = if (enableIntegrationLink) 1 else 0
        }
        // The raw scene number is stored here, not the derived boolean, so readers of this key can
        // still tell scene 0 from scene 1.
        dataCenter?.put("data_room_video_talk_integration_anchor_enable_link", linkScene)
    }

    fun updateAnchorEnablePrepareApply(
        room: Room?,
        dataCenter: DataCenter?,
        enablePrepareApply: Boolean
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(room, dataCenter, enablePrepareApply), this, changeQuickRedirect, false, 56886).isSupported) {
            return
        }
        LogUtils.debug("EvroNexIntegrationUtils", "updateAnchorEnablePrepareApply $enablePrepareApply")
        if (room != null && room.linkerDetail != null) {
            room.linkerDetail.acceptAudiencePreApply = enablePrepareApply
        }
        dataCenter?.put(
            "data_room_video_talk_integration_accept_audience_prepare_apply",
            enablePrepareApply
        )
    }

    fun setAudienceHasSentPrepareApplyFlag(dataCenter: DataCenter?, hasSent: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataCenter, hasSent), this, changeQuickRedirect, false, 56888).isSupported) {
            return
        }
        dataCenter?.put(
            "data_room_video_talk_integration_audience_has_send_prepare_apply_flag",
            hasSent
        )
    }
}
