/*
 * Binds one barrage message into an inflated item view and wraps it as a BarrageItemView, doing
 * all its work in the constructor. The avatar style sets the text size, avatar size and text
 * content. The text colour is a gradient from the message's first two tags or else a solid colour.
 * Stroke and shadow come from BarrageStyleConfig, and admin messages get their own background. The
 * avatar then loads asynchronously and reloads the cell when it arrives.
 */
package app.danmaku.ui.item

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import app.barrage.style.BarrageStyleConfig
import app.common.util.setLayoutHeight
import app.core.ServiceLocator
import live.barrage.getTalentTextContent
import live.barrage.toColorInt
import app.gift.base.bitmap.BitmapProcessor
import app.live.chatroom.proto.MessageInfo
import app.live.image.ImageLoader
import app.torlarex.widget.style.barrage.BarrageAvatarStyle
import barrage.render.BarrageItem
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.interactivity.barrage.view.StrokeColorTextView
import danmaku.drawable.RoundRectBorderDrawable

@SuppressLint("SetTextI18n")
class DanmakuMessageViewHolder(
    itemView: View,
    private val message: MessageInfo,
    private val danmakuSettingConfig: BarrageAvatarStyle,
    private val barrageConfig: BarrageItem.Config
) {

    /**
     * The layout must contain all three ids; assigning a missing view to these non-null fields
     * fails during construction.
     */
    private val container: View = itemView.findViewById(R.id.container)
    private val avatarView: ImageView = itemView.findViewById(R.id.talent_avatar)
    private val textView: StrokeColorTextView = itemView.findViewById(R.id.tv_danmaku_text)

    /**
     * Assigned near the end of init, before the avatar request, so the loader callback can reload
     * it.
     */
    val cellView: BarrageItemView

    init {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmakuSettingConfig.avatarSize.textSize);

        // Width and height both take avatarSize.alpha, making the avatar square; a view without
        // layout params keeps its size.
        avatarView.layoutParams?.let {
            it.width = danmakuSettingConfig.avatarSize.alpha
            it.height = danmakuSettingConfig.avatarSize.alpha
            avatarView.layoutParams = it
        }

        textView.text = message.getTalentTextContent(danmakuSettingConfig.avatarSize.area)

        // Null tags become an empty list, so the size checks below need no null guard.
        val paintTags: List<String> = message.tags ?: emptyList()

        val rank: Int = message.rank
        // A gradient needs isVisible and at least two tags; with three tags only the first two are
        // used, and with one tag the solid rank colour applies instead.
        if (message.isVisible && paintTags.size > 1) {
            val color1: Int = paintTags[0].toColorInt()
            val color2: Int = paintTags[1].toColorInt()
            textView.updateGradient(color1, color2)
        } else {
            textView.setTextColor(rank)
        }

        val strokeColorArr =
            BarrageStyleConfig.FACTORY.create(message, danmakuSettingConfig)
        // alpha sets the stroke width and also serves as the shadow's radius and both offsets,
        // while strokeWidth is passed as the shadow colour.
        textView.updateStroke(strokeColorArr.alpha, strokeColorArr.backgroundColor)
        textView.setShadowLayer(
            strokeColorArr.alpha, strokeColorArr.alpha, strokeColorArr.alpha,
            strokeColorArr.strokeWidth
        )

        // Only admin messages change the background: with no tags the fixed drawable is used,
        // otherwise the first tag's colour draws a rounded border.
        if (message.isAdmin) {
            if (paintTags == null || paintTags.isEmpty()) {
                container.setBackgroundResource(R.drawable.garvinia_interactivity_bg_landscape_self_text_danmaku)
            } else {
                val paintColor = paintTags[0].toColorInt()
                container.setBackground(RoundRectBorderDrawable(paintColor))
            }
        }

        container.setLayoutHeight(danmakuSettingConfig.avatarSize.bold)

        // Built after all styling, so the item wraps the fully styled view.
        cellView = BarrageItemView(itemView, barrageConfig)

        val user = message.user
        if (user != null) {
            val avatarThumb = user.avatarThumb
            if (avatarThumb != null) {
                val loader = ServiceLocator.getService(ImageLoader::class.java)
                loader.loadLegacyImage(avatarThumb, object : ImageLoader.LoadCallback {
                    override fun onSuccess(bitmap: Bitmap?) {
                        // Both the loaded and the processed bitmap must be present and not
                        // recycled; otherwise, or on failure, the avatar stays empty and the cell
                        // is not reloaded.
                        if (bitmap != null && !bitmap.isRecycled) {
                            val processBitmap: Bitmap? = BitmapProcessor.process(bitmap)
                            if (processBitmap != null && !processBitmap.isRecycled) {
                                avatarView.setImageBitmap(processBitmap)

                                // 图片 bitmap 加载完成后更新弹幕信息
                                cellView.reload()
                                cellView.lockBitmap()
                            }
                        }
                    }

                    override fun onFailure(error: ImageLoader.LoadResult?) {}
                })
            }
        }
    }
}
