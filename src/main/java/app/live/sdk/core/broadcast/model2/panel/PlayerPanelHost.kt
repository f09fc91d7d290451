/*
 * Declares an index-addressed store of VoiceLiveTheme items that callers read, add, swap and
 * clear, and observe through lifecycle-bound Observers, one per index.
 */
package app.live.sdk.core.broadcast.model2.panel

import app.live.model3.VoiceLiveTheme
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface PlayerPanelHost {

    companion object {
        @JvmField val DEFAULT: Holder = Holder
    }

    /**
     * Holder is a singleton, so enabled is one process-wide flag, and DEFAULT refers to this same
     * object.
     */
    object Holder {
        @JvmField
        var enabled : Boolean = false
    }

    fun getCount() : Int

    fun observeThemeList(owner: LifecycleOwner, observer : Observer<ArrayList<VoiceLiveTheme>>, index: Int)
    /**
     * Takes an Observer of a single VoiceLiveTheme, so it pairs with observeTheme rather than
     * observeThemeList.
     */
    fun removeObserver(observer: Observer<VoiceLiveTheme>, index : Int)

    fun getItem(index: Int): VoiceLiveTheme?

    fun clearItems()

    fun swapItems(from : Int, to : Int)

    fun onThemeLoaded(id : Long, item : VoiceLiveTheme, index: Int)

    fun addItem(item : VoiceLiveTheme, index: Int)

    fun observeTheme(owner: LifecycleOwner, observer: Observer<VoiceLiveTheme>, index: Int)
}
