/*
 * Supplies a row that carries no data. c inflates the no-mutual-followed layout into a
 * NoMutualFollowedViewHolder, and a binds that holder with null. Each method first hands its call
 * to PatchProxy. When that reports isSupported, the patch's result stands and the method body is
 * skipped.
 */
package app.interact.pk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.pk.holder.NoMutualFollowedViewHolder
import u.a.a.c

/**
 * 展示没有互关的用户时的文案。
 */
class NoMutualFollowedUserDelegate : c<NoMutualFollowedUserDelegate.NoMutualFollowedUserItem, NoMutualFollowedViewHolder>() {
    override fun c(inflater: LayoutInflater, container: ViewGroup): NoMutualFollowedViewHolder {
        // The last argument identifies this method to PatchProxy, and every method in these files
        // passes a distinct value.
        val proxyResult = PatchProxy.proxy(arrayOf(inflater, container), this, changeQuickRedirect, false, 15371)
        if (proxyResult.isSupported) {
            return proxyResult.result as NoMutualFollowedViewHolder
        }
        // attachToRoot is false, so the returned row is not yet added to container but still takes
        // its layout params from it.
        return NoMutualFollowedViewHolder(
            inflater.inflate(
                R.layout.garvinia_item_interact_pk_no_mutual_followed_user,
                container,
                false
            )
        )
    }

    override fun a(holder: NoMutualFollowedViewHolder, userItem: NoMutualFollowedUserItem) {
        if (PatchProxy.proxy(arrayOf(holder, userItem), this, changeQuickRedirect, false, 15372).isSupported) {
            return
        }
        // The item has no fields to pass, so the holder is always bound with null.
        holder.bindData(null)
    }

    /**
     * Has no state, so every instance binds the same way.
     */
    class NoMutualFollowedUserItem

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
