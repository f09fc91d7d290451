/*
 * ItemProvider that never supplies an item, so getItem always returns null.
 */
package card.item

import annie.hybrid.view.AnnieFragment

class NullItemProvider : ItemProvider {
  override fun getItem(): AnnieFragment? = null
}
