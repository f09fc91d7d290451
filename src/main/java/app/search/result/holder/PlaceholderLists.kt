/*
 * Holds a shared, read-only list with one blank SearchItem, built once on first access to the
 * object.
 */
package app.search.result.holder

import app.search.model.item.SearchItem
import java.util.Collections

object PlaceholderLists {
   val placeholders: List<SearchItem?>

   init {
      val placeholderList: MutableList<SearchItem?> = ArrayList<SearchItem?>(1)
      placeholderList.add(SearchItem())
      // Because of the unmodifiable wrapper, adding to or removing from placeholders throws
      // UnsupportedOperationException.
      placeholders = Collections.unmodifiableList<SearchItem?>(placeholderList)
      val colorList: MutableList<SearchItem?> = ArrayList<SearchItem?>(8)
      for (i in 0..7) {
         colorList.add(SearchItem())
      }
      val colorfulPlaceholders = Collections.unmodifiableList<SearchItem?>(colorList)
   }
}
