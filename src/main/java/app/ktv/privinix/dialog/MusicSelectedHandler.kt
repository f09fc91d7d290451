/*
 * Receives a chosen artist, stores it on the fragment's view model, then switches tabIndex to
 * panel 5.
 */
package app.ktv.privinix.dialog

import android.content.Context
import app.artist.model.Artist
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class MusicSelectedHandler(@JvmField val fragment: KtvDialogFragmentV2, context: Context) :
  Function1<Artist, Unit> {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun invoke(artist: Artist) {
      if (PatchProxy.proxy(arrayOf<Any?>(artist), this, changeQuickRedirect, false, 76834).isSupported) {
  
          return
      }
      // The artist is stored before the tab change, so anything that reacts at once to tabIndex 5
      // already sees the new selectedArtist.
      KtvDialogFragmentV2.getKtvViewModel(fragment).selectedArtist = artist
      KtvDialogFragmentV2.getKtvViewModel(fragment).tabIndex.setValue(5)
  }
}
