package app.live.sdk.core.broadcast.model2.panel

import app.live.model3.VoiceLiveTheme
import androidx.lifecycle.LifecycleOwner
import k.o.y_2

interface PlayerPanelHost {

    companion object {
        /**
         * DEFAULT refers to the shared Holder object, so every use reads and writes one enabled
         * flag.
         */
        @JvmField val DEFAULT: Holder = Holder
    }

    object Holder {
        @JvmField
        var enabled : Boolean = false
    }

    fun getCount() : Int

    fun observeItems(owner: LifecycleOwner, observer : y_2<ArrayList<VoiceLiveTheme>>, index: Int)
    fun observeItemAt(observer: y_2<VoiceLiveTheme>, index : Int)

    fun getItem(index: Int): VoiceLiveTheme

    fun clearItems()

    /**
     * Exchanges the items at two positions given by index.
     */
    fun swapItems(from : Int, to : Int)

    fun updateItem(id : Long, item : VoiceLiveTheme, index: Int)

    fun addItem(item : VoiceLiveTheme, index: Int)

    fun observeItem(owner: LifecycleOwner, observer: y_2<VoiceLiveTheme>, index: Int)
}
