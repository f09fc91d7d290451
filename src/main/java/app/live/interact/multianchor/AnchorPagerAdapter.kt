/*
 * Supplies a ViewPager with avatar pages for a list of PreviewUser entries. setItems replaces the
 * backing list and notifies the pager. getView reuses the recycled FallbackUrlBuilder or creates
 * one, tags it with its adapter position, and binds the avatar at that position modulo the list
 * size.
 */
package app.live.interact.multianchor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sytato.model.PreviewUser
import app.ui.pager.RecyclingPagerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

class AnchorPagerAdapter(context: Context, inflater: LayoutInflater) : RecyclingPagerAdapter(context, inflater) {
    val items: ArrayList<PreviewUser> = ArrayList()

    fun setItems(users: List<PreviewUser>?) {
        items.clear()
        users?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * With two or more users the count is Int.MAX_VALUE, so pages seem to wrap around and getView
     * maps each position back to a real index. For example, with three users, position 7 becomes
     * index 1. With no users the count is 0, which keeps getView from dividing by a zero size.
     */
    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 18948)
        return if (result.isSupported) {
                result.result as Int
            } else if (items == null) {
                0
            } else if (items.size > 1) Int.MAX_VALUE else items.size
    }

    override fun getView(i: Int, view: View?, group: ViewGroup): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(i, view, group), this, changeQuickRedirect, false, 18950)
        if (result.isSupported) {
            return result.result as View
        }
            val dynamic_avatar = view as? FallbackUrlBuilder?: FallbackUrlBuilder(context)
            // CardPageTransformer reads this Int tag to decide where each page scales from.
            dynamic_avatar.setTag(i)
            dynamic_avatar.bindAvatar(items[abs(i) % items.size].avatar)
            return dynamic_avatar
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
