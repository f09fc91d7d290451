/*
 * Formats link-mic members and refresh details for logging or reporting, and keeps counters and
 * timestamps seeded from a settings value. The settings value is read once when the tracker is
 * created. The limit, interval and switch fields are copied from it at that moment. In the two
 * methods, PatchProxy is asked first; when it reports the call as supported, its result replaces
 * the method body.
 */
package app.link.event

import app.linker.model.hasActiveSeat
import app.sytato.model.SytatoMember
import app.sytato.queue.LinkUserInfoCenter
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

/**
 * 连麦用户版本追踪器
 */
class LinkUserTracker {
    /**
     * Snapshot of the setting taken at construction; the fields below copy from this same
     * snapshot, not from the live setting.
     */
    val versionConfig = LiveSettingKeys.LIST_USER_VERSION_CONFIG.value

    val limitCount = versionConfig.fatalRollbackLimit
    val intervalSeconds = versionConfig.zeroVersionLimit

    var sentCount = 0

    /**
     * All three timestamps start at the construction time, in epoch milliseconds.
     */
    var lastSendTime = System.currentTimeMillis()

    var pendingCount = 0
    var lastUpdateTime = System.currentTimeMillis()
    var lastRefreshTime = System.currentTimeMillis()
    var enableNotify = versionConfig.monitorVersionRollback
    var enableSync = versionConfig.monitorZeroVersion

    fun putRefreshParams(params: MutableMap<String, Any>, from: String, currentVersion: Long, refreshInfo: LinkUserInfoCenter.RefreshInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params, from, currentVersion, refreshInfo), this, changeQuickRedirect, false, 20461).isSupported) return
        params["from"] = from
        params["current_version"] = currentVersion
        // Kotlin's toString on a null receiver yields the text "null", so a missing refreshInfo
        // still produces an entry.
        params["refresh_info"] = refreshInfo.toString()
    }

    fun describeLinkUser(member: SytatoMember): String {
        val describeResult = PatchProxy.proxy(arrayOf<Any>(member), this, changeQuickRedirect, false, 20464)
        if (describeResult.isSupported) {
            return describeResult.result as String
        }
        // Output has the shape
        // AnchorLinkUser{uid=…,linkId=…,linkType=…,silence=…,userPos=…,mc=…,isBg=…, isCPos=true},
        // and only isCPos is preceded by a space.
        val builder = LiveUtils.stringBuilderOf("AnchorLinkUser{uid=")
        builder.append(member.user.id).append(",linkId=").append(member.sytatoIdStr).append(",linkType=")
            .append(member.linkType).append(",silence=").append(member.silenceStatus).append(",userPos=")
            .append(member.userPosition).append(",mc=").append(member.mcStatus).append(",isBg=").append(member.isBackground)
            .append(", isCPos=").append(hasActiveSeat(member)).append('}')
        return builder.toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
