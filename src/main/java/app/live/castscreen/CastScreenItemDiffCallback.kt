/*
 * Tells RecyclerView's DiffUtil how to compare CastDevice entries when the device list changes.
 * Both the identity check and the content check go through CastDevice.isSameDevice, so an entry
 * counts as unchanged whenever it names the same device.
 */
package app.live.castscreen

import androidx.recyclerview.widget.DiffUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.cast.player.CastDevice

class CastScreenItemDiffCallback : DiffUtil.ItemCallback<CastDevice>() {
    companion object {
        /**
         * Hot-patch hook read by each PatchProxy.proxy call in this class; when an installed
         * redirect supports a method, that method returns the patch's result instead of running
         * its own body.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun areItemsTheSame(oldItem: CastDevice, newItem: CastDevice): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(oldItem, newItem),
            this,
            changeQuickRedirect,
            false,
            35526
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return oldItem.isSameDevice(newItem)
    }

    override fun areContentsTheSame(oldItem: CastDevice, newItem: CastDevice): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(oldItem, newItem),
            this,
            changeQuickRedirect,
            false,
            35525
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Content equality reuses the identity test, so if only a device's other fields change
        // while isSameDevice stays true, DiffUtil reports no change and the row is not rebound.
        return oldItem.isSameDevice(newItem)
    }
}
