/*
 * Copies each song list emitted by an observed LiveData into the artist view model's cachedSongs.
 */
package app.ktv.privinix.dialog

import app.live.message.AccompanimentSong
import androidx.lifecycle.Observer
import app.ktv.artist.ArtistViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class SongListObserver<T>(@JvmField val viewModel: ArtistViewModel) : Observer<T> {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onChanged(t: T) {
      val songs = t as List<*>?
      if (PatchProxy.proxy(arrayOf<Any?>(songs), this, changeQuickRedirect, false, 76838).isSupported) {
  
          return
      }
      // A null emission sets cachedSongs to null rather than keeping the previous list.
      this.viewModel.cachedSongs = songs as MutableList<AccompanimentSong>?
  }
}
