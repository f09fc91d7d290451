/*
 * Forwards each TuningState emitted by an observed LiveData to the artist song widget as a song to
 * add.
 */
package app.ktv.privinix.dialog

import androidx.lifecycle.Observer
import app.ktv.tuning.model.TuningState
import com.bytedance.android.livesdk.ktvimpl.base.artist.widget.KtvArtistSongWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class ArtistSongObserver<T>(@JvmField val widget: KtvArtistSongWidget) : Observer<T> {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onChanged(t: T) {
      // The cast comes before the patch hook so that the hook gets the typed value, and a null
      // value reaches addSong unchanged.
      val result = t as TuningState?
      if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 76839).isSupported) {
  
          return
      }
      widget.addSong(result)
  }
}
