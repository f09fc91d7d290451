package app.live.room.pager.item

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.live.room.callback.RoomStatus
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode

/**
 * One page of the room pager: the pager starts and stops it, tells it which episode is selected
 * and asks for its fragment and state.
 */
interface LivePage {
    fun getFragment(): Fragment

    fun getRoomStatus(): RoomStatus?

    fun putEnterExtra(arguments: Bundle)

    fun onEpisodeSelected(episode: Episode)

    fun startRoom()

    fun stopRoom()

    fun closeRoom(): Boolean

    fun notifyIdle()

    fun onPageScrollStateChanged(state: Int)

    /** The pager host's callback for a live page; a page with no use for it keeps the empty default. */
    fun setLivePageCallback(callback: Callback?) {}

    /** What the pager host hands its live pages (ValvoDorPagerAdapter); it declares nothing of its own. */
    interface Callback
}
