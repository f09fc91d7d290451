package app.feed.tab

import app.live.sdk.core.feed.room.DrawerItem
import io.reactivex.functions.Consumer

/**
 * The fetch is fired only for its side effect.
 */
internal object EmptyListConsumer : Consumer<List<DrawerItem>> {
  override fun accept(list: List<DrawerItem>) {
    // The response itself is not used.
  }
}
