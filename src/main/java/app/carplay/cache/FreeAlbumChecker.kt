/*
 * Tells whether an album ID appears in the free album list from settings, which is loaded once on
 * the first check.
 */
package app.carplay.cache

import app.settings.core.SettingsHolder

object FreeAlbumChecker {
  val freeAlbumsLazy = lazy(FreeAlbumListProvider)

  @JvmStatic
  fun containsFreeAlbum(rawAlbumId: String?): Boolean {
    // A null or empty ID is never treated as free.
    if (rawAlbumId.isNullOrEmpty()) return false
    val freeAlbums by freeAlbumsLazy
    return freeAlbums.contains(rawAlbumId)
  }


  object FreeAlbumListProvider : () -> List<String> {
    override fun invoke(): List<String> = 
        SettingsHolder.awemeSettings.legacyTheaterFreeAlbumList ?: emptyList()
  }
}
