/*
 * Builds a new list holding six of the nine channels from DefaultChannelProvider, with learning
 * placed after food instead of third.
 */
package discovery.channels

import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel

class LimitedChannelProvider {

    fun getLimitedChannels(): ArrayList<DiscoveryChannel> {

        val defaultList = ArrayList<DiscoveryChannel>()

        //添加精简channel
        defaultList.add(DiscoveryChannel("hotspot", "热点", "hot", 1))
        // Only game passes extra arguments here (0 and true), unlike its entry in the full list.
        defaultList.add(DiscoveryChannel("300205", "游戏", "game", 0, true))
        defaultList.add(DiscoveryChannel("300206", "动漫", "acg"))
        defaultList.add(DiscoveryChannel("300204", "美食", "food"))
        defaultList.add(DiscoveryChannel("learning", "学习", "learn", 2))
        defaultList.add(DiscoveryChannel("300201", "娱乐", "showbiz"))

        return defaultList
    }
}
