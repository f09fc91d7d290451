/*
 * Gives a fragment pager one page per channel and titles each page with its channel's name.
 * updateChannels swaps the titles and the pages together, so both stay matched by position.
 */
package app.discovery.adapter

import androidx.fragment.app.FragmentManager
import app.discovery.ui.VisibilityFragment
import com.ss.android.ugc.aweme.discovery.dataclass.Channel

class ChannelPagerAdapter(fm: FragmentManager, private var channels: List<Channel>, mFragments: MutableList<VisibilityFragment>) : StableFragmentPagerAdapter(fm,mFragments) {

    override fun getPageTitle(position: Int): CharSequence {
        // Channels and fragments must line up by index. A position past the end of channels
        // throws.
        return channels[position].channelName
    }

    /**
     * Ids are plain positions, so after an update the page at index 2 still has id 2, whatever
     * channel it now shows.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /** Shows [channels] with their pages [fragments] in place of the current ones. */
    fun updateChannels(channels: List<Channel>, fragments: MutableList<VisibilityFragment>) {
        // The channel list is replaced before the fragments, so titles read from the new list once
        // the pages change.
        this.channels = channels
        updateFragments(fragments)
    }
}
