/*
 * Collects ActionListener senders taken from a StreamCache and passes key/JSON events and close
 * calls to each of them. The nested Builder reads its two flags, looks up one listener per enabled
 * channel (2 for IM, 1 for SEI) and adds each one found, logging an error when the lookup returns
 * null. Adding a channel-1 sender also marks the holder as SEI-enabled.
 */
package app.link.event

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

class StreamInfoSenderHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Volatile
        @JvmField
        var idGenerator = AtomicInteger(0)
    }

    /**
     * Set once a channel-1 sender is added; nothing here resets it.
     */
    var seiEnabled = false
    /**
     * Duplicates are kept, so a listener added twice receives each event twice.
     */
    val senders = ArrayList<ActionListener>()

    fun addSender(flag: Int, sender: ActionListener) {
        // When the PatchProxy check reports supported, the add is skipped, so neither the list nor
        // seiEnabled changes.
        if (PatchProxy.proxy(arrayOf<Any>(flag, sender), this, changeQuickRedirect, false, 20474).isSupported) return
        senders.add(sender)
        // 1 为 SEI 通道
        if (flag == 1) {
            seiEnabled = true
        }
    }

    /** Closes every sender; called when KTV leaves the room. */
    fun stopAll() {
        senders.forEach { it.onClose() }
    }

    fun sendSeiInfo(key: String?, json: JSONObject?) {
        // A null key or JSON drops the event before any sender sees it.
        if (key == null || json == null) return
        senders.forEach { it.onEvent(key, json) }
    }

    class Builder {
        var imEnabled = false
        var seiFlag = false

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun build(manager: StreamCache): StreamInfoSenderHolder {
            val buildResult = PatchProxy.proxy(arrayOf<Any>(manager), this, changeQuickRedirect, false, 20471)
            if (buildResult.isSupported) {
                // A supported PatchProxy result replaces the whole build, and its result is cast
                // without a check.
                return buildResult.result as StreamInfoSenderHolder
            }
            val holder = StreamInfoSenderHolder()
            // IM is added before SEI, so the list holds at most two listeners in that order, and
            // with both flags false the holder is empty.
            if (imEnabled) {
                val imSender = manager.findState(2)
                if (imSender == null) {
                    LogUtils.error("LiveStreamInfoSenderHolder", "IM_ENABLE is null")
                } else {
                    holder.addSender(2, imSender)
                }
            }
            if (seiFlag) {
                val seiSender = manager.findState(1)
                if (seiSender == null) {
                    LogUtils.error("LiveStreamInfoSenderHolder", "SEI_ENABLE is null")
                } else {
                    holder.addSender(1, seiSender)
                }
            }
            return holder
        }
    }

}
