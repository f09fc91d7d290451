package app.feed.tab

import app.feed.room.drawer.ItemTab
import io.reactivex.functions.Consumer

/**
 * The fetch is fired only for its side effect.
 */
internal object EmptyListConsumer : Consumer<List<ItemTab>> {
  override fun accept(list: List<ItemTab>) {
    // The response itself is not used.
  }
}
