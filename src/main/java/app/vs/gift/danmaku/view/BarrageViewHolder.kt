/*
 * Builds one barrage item's view in its constructor. It sizes the text and avatar from the
 * settings, fills in the text, and applies either a gradient or a single text color, plus stroke
 * and shadow. For admin messages it also sets a container background, then wraps itemView in a
 * GiftDanmakuItemView. The avatar from message.icon loads afterwards; on success the processed
 * bitmap goes into avatarView and the renderer is told to reload and lockBitmap. That is why the
 * renderer must exist before the load is started.
 */
package app.vs.gift.danmaku.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import app.live.chatroom.proto.MessageInfo
import app.gift.base.bitmap.BitmapProcessor
import app.common.util.setLayoutHeight
import app.core.ServiceLocator
import app.live.danmaku.gift.getSingleColor
import app.live.danmaku.gift.getTextContent
import app.live.danmaku.gift.isMultiColor
import app.live.danmaku.gift.toColorInt
import app.live.image.ImageLoader
import barrage.render.BarrageItem.Config
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.barrage.VSDanmakuTextView
import live.vsdanmaku.style.BarrageSettings
import live.vsdanmaku.style.DanmakuBackground
import live.vsdanmaku.style.RoundBorderDrawable

/**
 * 弹幕ViewHolder（头像取自 message.icon）
 */
@SuppressLint("SetTextI18n")
class BarrageViewHolder(
    val itemView: View,
    val message: MessageInfo,
    val danmakuSettings: BarrageSettings,
    val barrageConfig: Config
) {

    /**
     * Assigned near the end of init, before the avatar request is made, because the load callback
     * reads it.
     */
    val renderer: GiftDanmakuItemView

    // 视图引用
    val container: View = itemView.findViewById<View>(R.id.container)
    val avatarView: ImageView = itemView.findViewById<ImageView>(R.id.role_head)
    val textView: VSDanmakuTextView = itemView.findViewById<VSDanmakuTextView>(R.id.tv_danmaku_text)

    init {
        // The unit is pixels, so sizes.textSize is applied as-is with no density scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmakuSettings.sizes.textSize)

        val avatarLayoutParams = avatarView.layoutParams
        // When the avatar has no layout params the size is not applied, and the avatar keeps the
        // size from the layout.
        if (null != avatarLayoutParams) {
            avatarLayoutParams.width = danmakuSettings.sizes.avatarSize
            avatarLayoutParams.height = danmakuSettings.sizes.avatarSize
            avatarView.layoutParams = avatarLayoutParams
        }

        val displayText: CharSequence? = message.getTextContent(danmakuSettings)

        textView.setText(displayText)

        // A null tag list becomes empty, so the size and index checks below never meet null.
        val tags = message.tags ?: emptyList()

        // 设置文字颜色
        val colorMap = message.getSingleColor(danmakuSettings)
        val isMultiColor = message.isMultiColor()
        // A gradient needs two tags: a multi-color message with tags [a] still falls back to
        // setTextColor(colorMap).
        if (isMultiColor && tags.size > 1) {
            textView.setGradientColors(tags[0].toColorInt(), tags[1].toColorInt())
        } else {
            textView.setTextColor(colorMap)
        }

        // 描边与阴影
        val backgroundEntry: DanmakuBackground = DanmakuBackground.create(message, danmakuSettings)
        // Stroke and shadow both come from the DanmakuBackground built for this message; the same
        // cornerRadius is passed as the shadow radius and as both offsets.
        textView.updateStroke(
            backgroundEntry.cornerRadius,
            backgroundEntry.backgroundColor
        )
        textView.setShadowLayer(
            backgroundEntry.cornerRadius,
            backgroundEntry.cornerRadius,
            backgroundEntry.cornerRadius,
            backgroundEntry.strokeColor
        )

        // Only admin messages replace the container background; other messages keep the layout's.
        // With no tags the drawable resource is used, otherwise a RoundBorderDrawable in the first
        // tag's color.
        if (message.isAdmin) {
            if (tags.isEmpty()) {
                container.setBackgroundResource(R.drawable.garvinia_vs_bg_landscape_self_text_danmaku)
            } else {
                val bgColor = tags[0].toColorInt()
                container.background = RoundBorderDrawable(bgColor)
            }
        }

        // Applied to every message, admin or not, after any background change.
        container.setLayoutHeight(danmakuSettings.sizes.containerHeight)

        // Created only after all styling above, and before the avatar request whose callback uses
        // it.
        this.renderer = GiftDanmakuItemView(itemView, barrageConfig)

        val imageModel: ImageModel? = message.icon
        // With no icon no request is made, and avatarView stays as inflated.
        if (null != imageModel) {
            ServiceLocator.getService(ImageLoader::class.java)
                .loadLegacyImage(imageModel, object : ImageLoader.LoadCallback {
                override fun onSuccess(bitmap: Bitmap?) {
                    // The loaded bitmap and the processed one are both checked for null and
                    // recycling; if either check fails, nothing is changed and the renderer is not
                    // reloaded.
                    if (bitmap != null && !bitmap.isRecycled) {
                        val bitmapResult = BitmapProcessor.process(bitmap)
                        if (bitmapResult != null && !bitmapResult.isRecycled) {
                            avatarView.setImageBitmap(bitmapResult)
                            // reload follows setImageBitmap so the renderer picks up the new
                            // avatar, and lockBitmap follows reload.
                            this@BarrageViewHolder.renderer.reload()
                            this@BarrageViewHolder.renderer.lockBitmap()
                        }
                    }
                }

                // On failure avatarView and the renderer are left as they were.
                override fun onFailure(result: ImageLoader.LoadResult?) {
                    // 加载失败时不做处理
                }
            })

        }
    }
}
