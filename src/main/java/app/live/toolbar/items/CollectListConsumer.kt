/*
 * Stores the successfully mapped collect items on the loader, dropping failed or null results, and
 * then asks the loader to update.
 */
package app.live.toolbar.items

import app.live.broadcast.toolbar.ToolbarItem2
import io.reactivex.functions.Consumer

class CollectListConsumer<T> (private val loader: TempAreaLoader): Consumer<T> {
    override fun accept(t: T) {
        (t as List<Result<ToolbarItem2.NetworkIconItem?>>?)?.map { it.getOrNull() }?.filterNotNull()?.apply {
            loader.extraItems = this
        }?.run {
            loader.onUpdate("collect list fetch success")
        }
    }
}
