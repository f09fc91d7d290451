/*
 * LiveData observer that stores each delivered song list, or null, as the artist view model's
 * cachedSongs. Each delivery replaces the earlier value.
 */
package app.ktv.groupinvite

import app.live.message.AccompanimentSong
import androidx.lifecycle.Observer
import app.ktv.artist.ArtistViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 将收到的歌曲列表保存到 ViewModel。
 */
class InviteErrorConsumer<T>(private val vm: ArtistViewModel) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(list: T) {
        // T must be a List or null, because this cast throws before PatchProxy is consulted.
        if (PatchProxy.proxy(arrayOf<Any?>(list as List<*>?), this, changeQuickRedirect, false, 78318).isSupported) {
            return
        }
        vm.cachedSongs = list as MutableList<AccompanimentSong>?
    }
}
