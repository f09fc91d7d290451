/*
 * Serves prebuilt fragments to a FragmentPagerAdapter and titles each page from the channel at the
 * same index. channels and fragments are vars read on every call, so they must stay aligned. The
 * page count comes from fragments, so a title lookup past the end of channels throws.
 */
package app.discovery.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel

/**
 * A pager adapter to handle fragments
 */
class DiscoveryPagerAdapter(
    fm: FragmentManager,
    channels: List<DiscoveryChannel>,
    fragments: List<Fragment>
) : FragmentPagerAdapter(fm) {
    var channels: List<DiscoveryChannel>
    var fragments: List<Fragment>

    init {
        this.channels = channels
        this.fragments = fragments
    }

    override fun getItem(position: Int): Fragment {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 132590)
        if (result.isSupported) {
            return result.result as Fragment
        }
        return fragments[position]
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 132591)
        if (result.isSupported) {
            return result.result as Int
        }
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(position), this, changeQuickRedirect, false, 132592
        )
        if (result.isSupported) {
            return result.result as CharSequence
        }
        return channels[position].channelName
    }

    /**
     * Item ids are positions, and FragmentPagerAdapter tags each page's fragment by its id. While
     * a fragment tagged with a position is still in the manager, it is reused for that position
     * instead of calling getItem.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
