/*
 * Compares two snapshots of guest seat entries so DiffUtil can compute the smallest set of updates
 * for a RecyclerView. DiffUtil reads both list sizes and matches entries by user id plus checked
 * flag. It then compares the visible fields of each matched pair and, for pairs that changed, asks
 * for a Bundle naming only the fields that differ. Every override first asks PatchProxy with the
 * shared changeQuickRedirect, and when the proxy reports the call as supported, its result is
 * returned in place of the local logic.
 */
package app.renberex.guest

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.sytato.platform.model.LinkPlayerInfo
import app.interact.teamfight.FeatureSwitch

class GuestSeatDiffCallback(mOldDatas: List<LinkPlayerInfo>, mNewDatas: List<LinkPlayerInfo>) :
    DiffUtil.Callback() {
    /**
     * Nullable only by declaration; init assigns both lists, and the !! uses in the size and
     * payload methods rely on that.
     */
    private var oldItems: List<LinkPlayerInfo>? = null

    private var newItems: List<LinkPlayerInfo>? = null
    override fun getOldListSize(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20923)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        return oldItems!!.size
    }

    override fun getNewListSize(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20921)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        return newItems!!.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 20922
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        val oldItem = oldItems?.get(oldItemPosition)
        val newItem = newItems?.get(newItemPosition)
        // An entry matches only when both user id and checked agree, so the same user with checked
        // true then false is reported as a removal plus an insertion rather than as a change.
        return if (oldItem?.user?.id != newItem?.user?.id) false else oldItem?.checked == newItem?.checked
        //如果areItemsTheSame方法返回true再去调用areContentsTheSame 进行内容对比
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 20924
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        val oldItem = oldItems?.get(oldItemPosition)
        val newItem = newItems?.get(newItemPosition)
        // Two missing avatars count as the same. Null when only the old item has no avatar, and
        // the check below then treats the contents as different.
        val userAvatarSame = if (oldItem?.user?.avatarMedium == null && newItem?.user?.avatarMedium == null) true
            else oldItem?.user?.avatarMedium?.equalsOnlyUri(newItem?.user?.avatarMedium)
        // This is true when both are null and false when only the old one is null; otherwise the
        // result comes from same.
        val linkedListUserInfoSame: Boolean =
            if (oldItem?.linkedListUserInfo == null && newItem?.linkedListUserInfo == null) {
                true
            } else (oldItem != null && oldItem.linkedListUserInfo != null
                    && oldItem.linkedListUserInfo.same(newItem?.linkedListUserInfo))
        // fanTicketStr is not compared here, so a change in that string alone leaves the contents
        // equal, and DiffUtil never asks getChangePayload for it.
        var same = ((oldItem?.user?.id == newItem?.user?.id
                && userAvatarSame == true
                && oldItem?.fanTicket== newItem?.fanTicket
                && oldItem?.mediaType == newItem?.mediaType
                && oldItem?.cameraStatus == newItem?.cameraStatus
                && oldItem?.silenceStatus == newItem?.silenceStatus
                && oldItem?.user?.userAttr?.admin== newItem?.user?.userAttr?.admin
                && oldItem?.lockStatus == newItem?.lockStatus
                && oldItem?.isBackground == newItem?.isBackground
                && oldItem?.activeName == newItem?.activeName
                && linkedListUserInfoSame
                ))
        // 强制刷新座位
        if (FeatureSwitch.instance.isEnabled()) {
            // With the switch on, any pair that moved, for example from old position 2 to new
            // position 3, reports changed contents even if every field is equal; pairs that did
            // not move keep the field comparison.
            same = if (oldItemPosition == newItemPosition) {
                same
            } else {
                false
            }
        }
        return same
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 20926
        )
        if (proxy.isSupported) {
            return proxy.result
        }
        // Keys are added only for fields that differ, and each holds the new value.
        val bundle = Bundle()
        val oldItem = oldItems!![oldItemPosition]
        val newItem = newItems!![newItemPosition]
        if (oldItem.lockStatus != newItem.lockStatus) bundle.putInt(
            "lock_status",
            newItem.lockStatus
        )
        if (oldItem.fanTicket != newItem.fanTicket) bundle.putLong(
            "fan_ticket",
            newItem.fanTicket
        )
        if (oldItem.fanTicketStr != newItem.fanTicketStr) bundle.putString(
            "fan_ticket_str",
            newItem.fanTicketStr
        )
        if (oldItem.mediaType != newItem.mediaType) bundle.putInt(
            "media_type",
            newItem.mediaType
        )
        if (oldItem.silenceStatus != newItem.silenceStatus) bundle.putInt(
            "silence_status",
            newItem.silenceStatus
        )
        // Unlike areContentsTheSame, a missing old avatar yields false here, so avatar_medium is
        // set even when both avatars are null; its value 1 only marks a change.
        val avatarSame =
            oldItem.user?.avatarMedium?.equalsOnlyUri(newItem.user?.avatarMedium) ?: false
        if (!avatarSame) {
            bundle.putInt("avatar_medium", 1)
        }
        // This key holds true whichever way the admin flag changed.
        if (newItem.user?.userAttr?.admin != oldItem.user?.userAttr?.admin) {
            bundle.putBoolean("user_attr", true)
        }
        if (newItem.isBackground != oldItem.isBackground) {
            bundle.putBoolean("is_background", newItem.isBackground)
        }
        if (newItem.activeName != oldItem.activeName) {
            bundle.putString("active_name", newItem.activeName)
        }
        return bundle
    }

    /**
     * Shared by all instances and passed to every PatchProxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        oldItems = mOldDatas
        newItems = mNewDatas
    }
}
