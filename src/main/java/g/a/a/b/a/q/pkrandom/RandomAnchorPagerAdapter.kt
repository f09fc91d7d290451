/*
 * Pager adapter that shows a list of users as PkRandomView2 pages and repeats them when there is
 * more than one. setUserInfo fills items, getCount reports the page count, and getView maps any
 * position back into items by modulo.
 */
package g.a.a.b.a.q.pkrandom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.player.user.UserInfo
import app.ui.pager.RecyclingPagerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

class RandomAnchorPagerAdapter(context: Context, inflater: LayoutInflater) : RecyclingPagerAdapter(context, inflater) {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    @JvmField
    val items = ArrayList<UserInfo>()

    /** Replaces the shown users with [users] (none when null) and redraws the pages. */
    fun setUserInfo(users: List<UserInfo>?) {
        items.clear()
        if (users != null) {
            items.addAll(users)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19547)
        if (proxy.isSupported) return proxy.result as Int
        items ?: return 0
        // With two or more users the count is Integer.MAX_VALUE so the pages seem endless; one
        // user gives one page and none gives zero.
        return if (items.size > 1) Integer.MAX_VALUE else items.size
    }

    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        val proxy = PatchProxy.proxy(arrayOf(position, recycledView, parent), this, changeQuickRedirect, false, 19549)
        if (proxy.isSupported) return proxy.result as View
        val view = recycledView as? PkRandomView2 ?: PkRandomView2(context)
        view.tag = position
        // Wraps the position into the list, e.g. position 7 with 3 users shows items[1]; the tag
        // set above is what HeadScalePageTransformer reads.
        val user = items[abs(position) % items.size]
        view.setAvatar(user.avatar)
        return view
    }
}
