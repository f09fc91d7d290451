/*
 * Declares a filter handler that enables scenes, applies stickers to them and reports changes to
 * the listeners added and removed here; LocalLokiHelper.handler returns null.
 */
package app.effect

import app.live.recharge2.Sticker

interface LokiFilterHandler {

    interface FilterListener {
        fun onFilterChanged(success: Boolean, scene: String?, sticker: Sticker?)
        fun onFilterAdded(scene: String?, sticker: Sticker?)
    }

    fun addListener(listener: FilterListener)

    fun removeListener(listener: FilterListener)

    fun enableFilter(scene: String)

    fun applyFilter(scene: String, sticker: Sticker)
}
