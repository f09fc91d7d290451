/*
 * Binds a non-null item at a position, whereas ItemInjector accepts null.
 */
package app.chat.holder

import app.sytato.platform.model.LinkPlayerInfo

internal interface ViewInjector {
  fun bindView(item: LinkPlayerInfo, position: Int)
}
