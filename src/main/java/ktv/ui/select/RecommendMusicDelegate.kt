/*
 * Extends u.a.a.c for SongOrderItem rows. The c override inflates the recommended-music layout
 * into a RecommendMusicHolder carrying the context and view model. The a override casts its holder
 * and data, then hands the item to that holder's bind. Both check PatchProxy first and use a
 * supported patch's result instead.
 */
package ktv.ui.select

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ktv.audience.song.InteractiveSongViewModel
import app.ktv.audience.songorder.model.SongOrderItem

class RecommendMusicDelegate(val context: Context, private val viewModel: InteractiveSongViewModel) : u.a.a.c<Any, RecyclerView.ViewHolder>() {

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 75973)
        if (result.isSupported) {
            return result.result as RecommendMusicHolder
        } else {
            val view: View = inflater.inflate(R.layout.garvinia_interactive_recommend_music_item, parent, false)
            val holder = RecommendMusicHolder(context, viewModel, view)
            return holder
        }
    }

    override fun a(holder: RecyclerView.ViewHolder, data: Any) {
        // The casts run before the patch check, so a wrong holder or data type throws even when a
        // patch would handle the call.
        val musicHolder = holder as RecommendMusicHolder
        val music = data as SongOrderItem
        if (PatchProxy.proxy(arrayOf(musicHolder, music), this, changeQuickRedirect, false, 75974).isSupported) {
            return
        }
        musicHolder.bind(music)
    }

    companion object {
        // 热修补丁
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
