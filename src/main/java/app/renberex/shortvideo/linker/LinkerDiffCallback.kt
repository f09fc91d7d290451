package app.renberex.shortvideo.linker

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.sytato.platform.model.LinkPlayerInfo

/**
 * Items are matched by user id. Two entries with a null user count as the same item.
 */
internal class LinkerDiffCallback(private val oldList: List<LinkPlayerInfo>, private val newList: List<LinkPlayerInfo>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].user?.id == newList[newItemPosition].user?.id
    }

    /**
     * Only id, silenceStatus and inBackground are compared, so changes to other fields cause no
     * rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].user?.id == newList[newItemPosition].user?.id
                && oldList[oldItemPosition].silenceStatus == newList[newItemPosition].silenceStatus
                && oldList[oldItemPosition].inBackground == newList[newItemPosition].inBackground
    }

    /**
     * The Bundle holds only the changed fields. Its keys must match the switch in SeatAdapter's
     * payload onBindViewHolder.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val bundle = Bundle()

        val linkBeanOlder = oldList[oldItemPosition]
        val linkBeanNew = newList[newItemPosition]
        if (linkBeanOlder.silenceStatus != linkBeanNew.silenceStatus) {
            bundle.putInt("silence_status", linkBeanNew.silenceStatus)
        }

        if (linkBeanOlder.inBackground != linkBeanNew.inBackground) {
            bundle.putBoolean("is_background", linkBeanNew.inBackground)
        }
        if (linkBeanOlder.user?.id != linkBeanNew.user?.id) {
            bundle.putInt("avatar_medium", 1)
        }
        return bundle
    }
}
