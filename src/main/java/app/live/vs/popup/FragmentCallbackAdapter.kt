/*
 * Implements TaskData by forwarding each call to the host, cast to VSFragment on every call. The
 * callBack passed in must therefore be a VSFragment, or the first forwarded call throws
 * ClassCastException. Each method first offers the call to PatchProxy and returns early, or with
 * the proxied result, when it reports isSupported.
 */
package app.live.vs.popup

import android.os.Bundle
import com.bytedance.android.livesdk.chatroom.vs.VSFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.base.model.ItemWithOwner
import live.vs.room.task.data.TaskData

class FragmentCallbackAdapter(val callBack: Host) : TaskData {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun isLoaded(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51500)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return (callBack as VSFragment).isLoaded()
    }

    override fun updateCounts(tag: String, location: IntArray) {
        if (PatchProxy.proxy(arrayOf(tag, location), this, changeQuickRedirect, false, 51504).isSupported) {
            return
        }
        (callBack as VSFragment).updateCounts(tag, location)
    }

    override fun setVisible(visible: Boolean) {
        // The Boolean goes to the proxy as a 1 or 0 byte; enterPlayer does the same for
        // startPlayer.
        if (PatchProxy.proxy(arrayOf((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 51494).isSupported) {
            return
        }
        (callBack as VSFragment).setVisible(visible)

    }

    override fun getParams(): Map<String, String> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51495)
        if (result.isSupported) {
            return result.result as Map<String, String>
        }
        // toMap() returns a copy, so the caller holds a snapshot that later changes to the
        // overlay's params do not affect.
        return (callBack as VSFragment).overlay.getParams().toMap()
    }

    override fun getTimeline(): ItemWithOwner {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51499)
        if (result.isSupported) {
            return result.result as ItemWithOwner
        }
        return (callBack as VSFragment).getTimeline()
    }

    /**
     * Not part of TaskData; passes all five arguments unchanged to VSFragment.enterPlayer.
     */
    public fun enterPlayer(anchorId: Long, scheduleId: String?, trackInfo: Bundle?, resourceId: String?, startPlayer: Boolean) {
        if (PatchProxy.proxy(arrayOf(anchorId, scheduleId, trackInfo, resourceId, (if (startPlayer) 1 else 0).toByte()), this, changeQuickRedirect, false, 51497).isSupported) {
            return
        }
        (callBack as VSFragment).enterPlayer(anchorId, scheduleId, trackInfo, resourceId, startPlayer)
    }
}
