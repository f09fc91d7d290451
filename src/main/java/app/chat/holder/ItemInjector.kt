/*
 * Receives an item change at a position; the item may be null.
 */
package app.chat.holder

import app.sytato.platform.model.LinkPlayerInfo

interface ItemInjector {
  fun onChanged(item: LinkPlayerInfo?, position: Int)
}
