/*
 * Pages the drawer's tabs, one DrawerFeedFragment per DrawerItem in items. Each fragment shares
 * the host fragment's arguments, the RoomController, the FeedViewModel cache and the scroll
 * listener. Fragments are cached by tab id, so a tab keeps the same fragment while its id stays
 * the same.
 */
package app.feed.room

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.feed.R
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.live.sdk.core.feed.room.DrawerItem
import app.live.drawer.listener.DrawerScrollListener
import app.live.room2.RoomController
import java.util.ArrayList
import java.util.HashMap

class TabPagerAdapter(
    fm: FragmentManager,
    var listener: RoomController?,
    var viewModel: FeedViewModel?,
    var callBack: DrawerScrollListener,
    var pageFragment: Fragment
) : FragmentPagerAdapter(fm) {

    var items: List<DrawerItem> = ArrayList()
    /**
     * Keyed by DrawerItem.id. An entry is added on the first getItem for that id and returned on
     * every later call.
     */
    var fragmentCache = HashMap<Long, Fragment>()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Fragment {
        if (position in 0 until items.size) {
            val i = items[position]
            val id: Long = i.id
            if (!fragmentCache.containsKey(id)) {
                val f1 = DrawerFeedFragment();
                f1.arguments = pageFragment.arguments;
                f1.setItemTab(items[position])
                f1.feedPresenter = listener
                f1.viewModelCache = viewModel
                f1.tabListener = callBack
                fragmentCache[id] = f1
            }
            // The non-null assertion holds because the branch above has just filled the entry for
            // this id.
            return fragmentCache[id]!!
        } else {
            val f1 = DrawerFeedFragment();
            f1.setItemTab(items[position])
            f1.feedPresenter = listener
            f1.viewModelCache = viewModel
            f1.tabListener = callBack
            f1.arguments = pageFragment.arguments
            return f1
        }
    }


    override fun getPageTitle(position: Int): CharSequence? {
        val f1 = items[position]
        val business = ServiceLocator.getService(IHostBusiness::class.java)
        // The title switches to the non-personal recommend string only when both of these hold:
        // the item has type 1, and the host business service is missing or reports personal
        // recommendation off. If that string resolves to null, the item's own title is used.
        return if (business?.isEnablePersonalRecommend == true || f1.type != 1) {
            items[position].title
        } else {
            ScreenUtils2.getString(R.string.garvinia_feed_recommend_tab_name_no_personal) ?: items[position].title
        }
    }

}
