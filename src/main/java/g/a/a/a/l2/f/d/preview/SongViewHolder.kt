/*
 * Binds one accompaniment song row in a RecyclerView list. The row shows the song title and author
 * as one formatted string with the title part colored white, plus a singing animation. bindPanel
 * first calls updateSingingState, which toggles the animation and adjusts the text view's left
 * margin and maximum width, then sets the text and the choose button.
 */
package g.a.a.a.l2.f.d.preview

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.facebook.drawee.backends.pipeline.Fresco
import app.ui.util.debounceClick
import app.common.util.ScreenUtils2
import app.common.util.setLayoutMarginLeft
import app.live.message.AccompanimentSong
import com.meituan.robust.ChangeQuickRedirect

class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val singingAnim: HSImageView = itemView.findViewById(R.id.singing_anim)
    private val infoView: TextView = itemView.findViewById(R.id.song_info)
    internal val chooseView: TextView = itemView.findViewById(R.id.choose_song)

    /**
     * When playing, an auto-playing animated image from the app's assets replaces the old
     * controller, and the text sits 8dp from the left. Otherwise, any running animation is
     * stopped, the image is hidden, and the margin becomes 12dp.
     */
    fun updateSingingState(isPlaying: Boolean) {
        if (isPlaying) {
            val draweeController = Fresco.newDraweeControllerBuilder()
                .setUri("asset://com.ss.android.ies.live.sdk/garvinia_ktv_singing.webp")
                .setOldController(singingAnim.controller)
                .setAutoPlayAnimations(true)
                .build()
            singingAnim.controller = draweeController
            singingAnim.visibility = View.VISIBLE
            infoView.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(8f))
            infoView.maxWidth = ScreenUtils2.dpToPxInt(134f)
        } else {
            singingAnim.controller?.animatable?.stop()
            singingAnim.visibility = View.GONE
            infoView.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(12f))
            infoView.maxWidth = ScreenUtils2.dpToPxInt(158f)
        }
    }

    fun bindPanel(panel: AccompanimentSong, isPlaying: Boolean = false) {
        updateSingingState(isPlaying)
        val title = panel.songDetail.title
        val author = panel.songDetail.author
        val song = ScreenUtils2.getFormattedString(
            R.string.garvinia_ktv_author_name,
            title,
            author
        )
        val spanTitle = SpannableString(song)
        // Colors the first title.length characters, which match the title only when the format
        // string puts the title first. For example, the title "Hello" colors indices 0 to 4.
        val titleSize = title.length
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end would also be white.
        spanTitle.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            titleSize,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        infoView.maxWidth = ScreenUtils2.dpToPxInt(158f)
        infoView.text = spanTitle
        chooseView.text = ScreenUtils2.getString(R.string.garvinia_ktv_tab_select)
        // The listener is replaced on every bind, so a recycled row acts on the song it now shows.
        chooseView.setOnClickListener(
             debounceClick(onClick = PanelClickHandler(panel))
        )

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
