/*
 * Click handler for a recommended song's select button: through the holder it orders the item's
 * music via the view model with source "order", then reports the tap with the music id and
 * "sing_song".
 */
package ktv.ui.select

import android.view.View
import app.ktv.audience.songorder.model.SongOrderItem
import app.ktv.music.stats.KtvLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

//绑定事件
internal class OrderClickListener(private val holder: RecommendMusicHolder,
                                  private val music: SongOrderItem) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A supported patch replaces the whole handler, so neither the order nor the report
        // happens.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 75975).isSupported) {
            return
        }
        holder.apply {
            viewModel.orderSong(context, music.music, "order")
            KtvLogger.instance.reportAudiencePrivinixRequestButton("order", music.music.id, "sing_song")
        }
    }

    companion object {
        // 热修补丁
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
