/*
 * Looks up the live room context view model; the safe cast yields null on any mismatch.
 */
package app.torlarex.widget

import app.event3.findViewModel

// 定位直播间上下文
object ContextLocator {

    @JvmStatic
    fun getProvider(): LiveContextProvider?  {
        return findViewModel(LiveContextProvider::class.java) as? LiveContextProvider
    }

}
