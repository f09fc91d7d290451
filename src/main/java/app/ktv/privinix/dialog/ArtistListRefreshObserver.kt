/*
 * Reacts to any change of an observed list by asking the artist song widget to reload its songs,
 * while the list itself reaches only the patch hook.
 */
package app.ktv.privinix.dialog

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.ktvimpl.base.artist.widget.KtvArtistSongWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class ArtistListRefreshObserver<T>(@JvmField val widget: KtvArtistSongWidget) :
  Observer<T> {
  companion object {
  	@JvmField
  	var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  
  override fun onChanged(t: T) {
      // A null list is accepted, and the refresh below does not read the list contents.
      if (PatchProxy.proxy(arrayOf<Any?>(t as List<*>?), this, changeQuickRedirect, false, 76840).isSupported) {
  
          return
      }
      this.widget.refreshSongs()
  }
}
