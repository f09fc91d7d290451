/*
 * Builds the game-download barrage in one pass at construction. It inflates the layout, then
 * writes the payload's text into its single TextView. Size and transparency come from the avatar
 * style. The result is exposed as a ViewBarrage in holder.
 */
package app.danmaku.ui.item

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import app.common.util.NumberFormatter
import app.live.message.BarragePayload
import app.torlarex.widget.style.barrage.BarrageAvatarStyle
import barrage.render.ViewBarrage
import com.bytedance.android.live.interactivity.R

class GameDownloadViewHolder(
  mContext: Context,
  message: BarragePayload,
  textDanmakuSettingConfig: BarrageAvatarStyle,
) {
    val holder: ViewBarrage

    init {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.garvinia_layout_barrage_game_download, null)
        val tvGameDownloadContent = contentView.findViewById<TextView>(R.id.tv_game_download_content)
        // A count of exactly 1 shows name, action and suffix directly. Any other count, zero
        // included, goes through the formatted-count string resource.
        val showContentText = if (message.count.toInt() == 1) {
            "${message.name} ${message.action}${message.suffix}"
        } else {
            val countStr = NumberFormatter.formatCount(message.count)
            mContext.getString(R.string.garvinia_game_download_count, message.name, countStr, message.action, message.suffix)
        }
        tvGameDownloadContent.text = showContentText
        // The text size is set in pixels from the avatar height, so text and avatar share one
        // height.
        tvGameDownloadContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textDanmakuSettingConfig.avatarSize.height.toFloat())
        // Style alpha is a 0–100 percentage; for example, 80 becomes 0.8.
        tvGameDownloadContent.alpha = textDanmakuSettingConfig.alpha / 100f
        holder = ViewBarrage(contentView)
    }
}
