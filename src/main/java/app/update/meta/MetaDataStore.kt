/*
 * Keeps per-access-key, per-channel metadata in concurrent maps and records read hits against it.
 * reportHit reports whether a hit landed on a blocked channel. It then either unblocks that
 * channel or stamps its read time, and it marks the access key in updatedFlags.
 * UpdatePackageFilter reads the same metaByAccessKey map to decide which packages to drop.
 */
package app.update.meta

import app.update.report.ReportLogger
import app.update.timer.MetaTimer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object MetaDataStore {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    var metaByAccessKey: MutableMap<String, ConcurrentHashMap<String, ChannelMetaData>> = ConcurrentHashMap()
    @JvmField
    var files: MutableMap<String, File> = ConcurrentHashMap()
    /**
     * Set to true for an access key whenever reportHit changes one of its records.
     */
    @JvmField
    var updatedFlags: MutableMap<String, Boolean> = ConcurrentHashMap()

    init {
        // Creates a MetaTimer when the object is first initialized. The instance is not stored.
        MetaTimer("meta-timer-task", 3)
    }

    fun reportHit(accessKey: String, channel: String, version: String, type: String, hitLocal: String, timestamp: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(accessKey, channel, version, type, hitLocal, timestamp),
                this, changeQuickRedirect, false, 104172).isSupported) {
            return
        }
        val channelMetaDataMap: ConcurrentHashMap<String, ChannelMetaData>? = metaByAccessKey.get(accessKey)
        // An unknown key or channel reports "false" and changes nothing, including updatedFlags.
        if (channelMetaDataMap == null || channelMetaDataMap.get(channel) == null) {
            ReportLogger.report(accessKey, channel, version, type, hitLocal, "false")
            return
        }
        val record: ChannelMetaData = channelMetaDataMap.get(channel)!!
        // The reported value is "true" only when the channel was blocked, for example when
        // allowUpdate is false.
        ReportLogger.report(accessKey, channel, version, type, hitLocal, (!record.allowUpdate).toString())
        // A blocked channel is unblocked but keeps its old timestamp. Only an already allowed
        // channel gets the new timestamp.
        if (record.allowUpdate) {
            record.lastReadTimeStamp = timestamp
        } else {
            record.allowUpdate = true
        }
        updatedFlags.put(accessKey, true)
    }

    // Fallback lookup; yields nothing unless a patch supplies a map.
    fun getChannelMetaDataMap(accessKey: String): ConcurrentHashMap<String, ChannelMetaData>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(accessKey), this, changeQuickRedirect, false, 104183)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as ConcurrentHashMap<String, ChannelMetaData>?
        }
        return null
    }
}
