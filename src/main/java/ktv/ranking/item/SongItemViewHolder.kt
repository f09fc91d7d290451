/*
 * Fills one ranking row with a song's number, title, author and cover. It also fills the row of
 * whoever ordered the song, with avatar, nickname and support score, if order info is present.
 * Because holders are reused, every binding sets or clears all of the orderer fields.
 */
package ktv.ranking.item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.live.message.AccompanimentSong
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R

open class SongItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val numTv: TextView = itemView.findViewById(R.id.song_num)
    val songCoverIv: HSImageView = itemView.findViewById(R.id.song_cover)
    val nameTv: TextView = itemView.findViewById(R.id.song_name)
    val authorTv: TextView = itemView.findViewById(R.id.song_author)
    val userAvatarIv: HSImageView = itemView.findViewById(R.id.user_avatar)
    val userNameTv: TextView = itemView.findViewById(R.id.user_name)
    val strongestSupport: TextView = itemView.findViewById(R.id.strongest_support)
    val moneySupportedTv: TextView = itemView.findViewById(R.id.money_supported)

    /**
     * This holds the song from the latest bind call, for code that needs it after binding.
     */
    var item: AccompanimentSong? = null

    /**
     * Shows position + 1, so position 0 is labelled "1". The orderer row is set when
     * orderInfo is present; with null it is cleared.
     */
    open fun bind(random: Int, item: AccompanimentSong) {
        this.item = item
        numTv.text = "${random + 1}"
        // Leading and trailing whitespace is removed from the title and author before they are
        // shown.
        nameTv.text = item.music.mTitle.trim()
        authorTv.text = item.music.mAuthor.trim()
        ImageLoader.showUrl(songCoverIv, item.music.newCoverUrl)
        item.music.orderInfo?.let { orderInfo ->
            ImageLoader.showModel(userAvatarIv, orderInfo.userInfo?.avatarThumb)
            // If userInfo is null, the nickname and avatar are null while the support texts are
            // still filled.
            userNameTv.text = orderInfo.userInfo?.nickname
            strongestSupport.text =
                ScreenUtils2.getString(R.string.garvinia_interactive_base_strongest_support)
            // The support score is formatted into the score_support string resource.
            moneySupportedTv.text = ScreenUtils2.getFormattedString(
                R.string.garvinia_interactive_base_score_support,
                orderInfo.supportScore
            )
        } ?: run {
            // Clearing is needed because a recycled holder would otherwise keep the previous
            // song's orderer.
            userAvatarIv.setImageDrawable(null)
            userNameTv.text = null
            strongestSupport.text = null
            moneySupportedTv.text = null
        }
    }
}
