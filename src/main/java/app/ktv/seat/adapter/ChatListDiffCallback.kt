/*
 * Compares two snapshots of LinkPlayerInfo entries for RecyclerView's DiffUtil. An entry matches
 * only at the same index with the same user id. Its contents differ when the mute status or
 * background flag changes. getChangePayload then packs just the changed fields into a Bundle. Each
 * override first asks PatchProxy whether an installed Robust patch handles the call, and if so
 * returns that result instead of running the body.
 */
package app.ktv.seat.adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.sytato.platform.model.LinkPlayerInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * DiffUtil回调，用于高效更新聊天列表
 *
 * 继承DiffUtil.Callback，用于：
 * - 判断列表项是否相同
 * - 判断列表项内容是否变化
 * - 生成部分更新的payload
 */
internal class ChatListDiffCallback(
    private val oldList: List<LinkPlayerInfo>,
    private val newList: List<LinkPlayerInfo>
) : DiffUtil.Callback() {
    /**
     * DiffUtil calls this only for pairs that passed areItemsTheSame, so the user id term normally
     * holds and the result turns on silenceStatus and isBackground.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 25329)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Boolean
        }
        val old  = oldList[oldItemPosition]
        val new  = newList[newItemPosition]
        return old.user?.id == new.user?.id &&
                old.silenceStatus == new.silenceStatus &&
                old.isBackground == new.isBackground
    }

    /**
     * 判断两个项是否表示同一对象
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 25327)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Boolean
        }
        val old  = oldList[oldItemPosition]
        val new  = newList[newItemPosition]
        // Requiring equal indices means a moved entry never matches: old [A, B] against new [B, A]
        // gives false at both indices, so DiffUtil reports removals and inserts rather than moves.
        // Two null users compare equal here.
        return oldItemPosition == newItemPosition && old.user?.id == new.user?.id
    }

    /**
     * 获取两个项之间的变化payload
     *
     * 返回一个 Bundle，包含所有变化的数据，用于高效更新 UI（只更新变化的部分）。
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val patchRedirect = PatchProxy.proxy(arrayOf<Any>(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 25330)
        if (patchRedirect.isSupported) {
            return patchRedirect.result
        }
        // An empty Bundle, not null, is returned when none of the three tracked fields differs.
        val payload = Bundle()
        val old  = oldList[oldItemPosition]
        val new  = newList[newItemPosition]
        if (old.silenceStatus != new.silenceStatus) {
            payload.putInt("silence_status", new.silenceStatus
            )
        }
        if (old.user?.id != new.user?.id) {
            payload.putInt("avatar_medium", 1)
        }
        if (old.isBackground != new.isBackground) {
            payload.putBoolean("is_background", new.isBackground
            )
        }

        return payload
    }

    override fun getNewListSize(): Int {
        val patchRedirect = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 25326)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Int
        } else newList.size
    }

    override fun getOldListSize(): Int {
        val patchRedirect =
            PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 25328)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as Int
        } else oldList.size
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
