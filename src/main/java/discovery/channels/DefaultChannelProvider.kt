/*
 * Builds a new list of nine discovery channels on every call, so callers can change it without
 * affecting other callers; the order of the adds below is the list order.
 */
package discovery.channels

import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel

class DefaultChannelProvider {


    fun getDefaultChannels(): ArrayList<DiscoveryChannel> {

        val defaultList = ArrayList<DiscoveryChannel>()

        //添加全部channel
        defaultList.add(DiscoveryChannel("hotspot", "热点", "hot", 1))
        // Only hotspot and learning pass a fourth argument (1 and 2); the other channels leave it
        // out.
        defaultList.add(DiscoveryChannel("300205", "游戏", "game"))
        defaultList.add(DiscoveryChannel("learning", "学习", "learn", 2))
        defaultList.add(DiscoveryChannel("300206", "动漫", "acg"))
        defaultList.add(DiscoveryChannel("300204", "美食", "food"))
        defaultList.add(DiscoveryChannel("300201", "娱乐", "showbiz"))
        defaultList.add(DiscoveryChannel("300207", "体育", "sport"))
        defaultList.add(DiscoveryChannel("300208", "时尚", "fashion"))
        defaultList.add(DiscoveryChannel("300209", "音乐", "music"))

        return defaultList
    }
}
