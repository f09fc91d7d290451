/*
 * Implements the DiffUtil callback that compares two seat lists of LinkPlayerInfo. Items are
 * matched by user id, and seat content is compared on three fields. When content differs, the
 * returned Bundle names only the changed fields, so SeatAdapter can update just those views
 * instead of rebinding the whole seat.
 */
package app.renberex.shortvideo.linker

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.sytato.platform.model.LinkPlayerInfo

internal class LinkerDiffCallback(private val oldList: List<LinkPlayerInfo>, private val newList: List<LinkPlayerInfo>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A null user on both sides counts as the same item, because null == null.
        return oldList[oldItemPosition].user?.id == newList[newItemPosition].user?.id
    }

    /**
     * Only id, silenceStatus and isBackground are compared, so changes to other fields cause no
     * rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].user?.id == newList[newItemPosition].user?.id
                && oldList[oldItemPosition].silenceStatus == newList[newItemPosition].silenceStatus
                && oldList[oldItemPosition].isBackground == newList[newItemPosition].isBackground
    }

    /**
     * The keys written here are the same strings SeatAdapter's payload bind switches on. A Bundle
     * is returned even when empty.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val bundle = Bundle()

        val linkBeanOlder = oldList[oldItemPosition]
        val linkBeanNew = newList[newItemPosition]
        if (linkBeanOlder.silenceStatus != linkBeanNew.silenceStatus) {
            bundle.putInt("silence_status", linkBeanNew.silenceStatus)
        }

        if (linkBeanOlder.isBackground != linkBeanNew.isBackground) {
            bundle.putBoolean("is_background", linkBeanNew.isBackground)
        }
        if (linkBeanOlder.user?.id != linkBeanNew.user?.id) {
            // Only the key's presence matters; the value 1 is not read by SeatAdapter.
            bundle.putInt("avatar_medium", 1)
        }
        return bundle
    }
}
