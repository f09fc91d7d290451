/*
 * Styles a talent barrage item once, in its constructor. The text, color, stroke and shadow steps
 * match the other holders, but the container background is a left-to-right gradient built from the
 * hex color in message.source. itemView is then wrapped in a ScrollingDanmakuItem that is marked
 * ready. The avatar comes from message.icon or else the user's thumbnail and loads asynchronously.
 * On success the processed bitmap is set, then scrollableMarker.reload and lockBitmap run, so
 * scrollableMarker must be assigned before the request.
 */
package app.vs.gift.danmaku.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import app.live.chatroom.proto.MessageInfo
import app.gift.base.bitmap.BitmapProcessor
import app.common.util.setLayoutHeight
import app.core.ServiceLocator
import app.live.danmaku.gift.getSingleColor
import app.live.danmaku.gift.getTalentTextContent
import app.live.danmaku.gift.isMultiColor
import app.live.danmaku.gift.toColorInt
import app.live.image.ImageLoader
import barrage.render.BarrageItem.Config
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.barrage.VSDanmakuTextView
import live.vsdanmaku.style.BarrageSettings
import live.vsdanmaku.style.DanmakuBackground

/**
 * 达人弹幕ViewHolder
 */
@SuppressLint("SetTextI18n")
class TalentDanmakuViewHolder(
    val itemView: View,
    val message: MessageInfo,
    val danmakuSettings: BarrageSettings,
    val barrageConfig: Config
) {
    /**
     * Assigned and set ready before the avatar request, because the load callback reloads it.
     */
    val scrollableMarker: ScrollingDanmakuItem

    // 视图引用
    val container: View = itemView.findViewById(R.id.container)
    val avatarView: ImageView = itemView.findViewById(R.id.talent_avatar)
    val textView: VSDanmakuTextView = itemView.findViewById(R.id.tv_danmaku_text)

    init {
        // The size is applied in pixels, exactly as stored in the settings.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmakuSettings.sizes.textSize)

        val avatarLayoutParams = avatarView.layoutParams
        // Without layout params the avatar keeps its layout size.
        if (null != avatarLayoutParams) {
            avatarLayoutParams.width = danmakuSettings.sizes.avatarSize
            avatarLayoutParams.height = danmakuSettings.sizes.avatarSize
            avatarView.layoutParams = avatarLayoutParams
        }

        val displayText = message.getTalentTextContent(danmakuSettings)
        textView.setText(displayText)

        // Null tags become an empty list for the size and index checks.
        val tags = message.tags ?: emptyList()

        // 设置文字颜色
        val colorMap = message.getSingleColor(danmakuSettings)
        val isMultiColor = message.isMultiColor()
        // With fewer than two tags even a multi-color message gets the single color.
        if (isMultiColor && tags.size > 1) {
            textView.setGradientColors(tags[0].toColorInt(), tags[1].toColorInt())
        } else {
            textView.setTextColor(colorMap)
        }

        // 描边与阴影
        val backgroundEntry: DanmakuBackground = DanmakuBackground.create(message, danmakuSettings)
        textView.updateStroke(
            backgroundEntry.cornerRadius,
            backgroundEntry.backgroundColor
        )
        // Radius and both shadow offsets all reuse cornerRadius; the shadow color is strokeColor.
        textView.setShadowLayer(
            backgroundEntry.cornerRadius,
            backgroundEntry.cornerRadius,
            backgroundEntry.cornerRadius,
            backgroundEntry.strokeColor
        )

        // Height is set before the background, for every message.
        container.setLayoutHeight(danmakuSettings.sizes.containerHeight)

        try {
            // Color.parseColor accepts #RRGGBB or #AARRGGBB. If source is "FF8800" the result is
            // opaque 0xFFFF8800. A null, empty or malformed source throws, and the catch leaves
            // the layout background in place.
            val color = Color.parseColor("#" + message.source)
            val bgMap = GradientDrawable()// 创建 GradientDrawable 对象
            bgMap.cornerRadius = 50f
            // setAlphaComponent replaces the alpha, so the gradient runs from the parsed color to
            // the same RGB at alpha 51, whatever alpha source gave.
            val colors = intArrayOf(color, ColorUtils.setAlphaComponent(color, 51f.toInt())) // 透明度 0x33（约 20%）
            bgMap.colors = colors
            bgMap.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // Set only when parsing succeeds, since this line sits inside the try.
            container.background = bgMap
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Wraps the styled itemView with barrageConfig, the 5000f value and the settings; it is
        // created after all styling and before the avatar request.
        this.scrollableMarker = ScrollingDanmakuItem(
            itemView,
            barrageConfig, 5000f, danmakuSettings
        )
        scrollableMarker.ready = true

        var imageModel: ImageModel? = null
        // icon is preferred; the user's thumbnail is used only when icon is null and user is
        // present. If neither exists no request is made.
        if (message.icon != null) {
            imageModel = message.icon
        } else if (message.user != null) {
            imageModel = message.user!!.getAvatarThumb()
        }
        if (imageModel != null) {
            ServiceLocator.getService(ImageLoader::class.java).loadLegacyImage(imageModel, object : ImageLoader.LoadCallback {
                override fun onSuccess(bitmap: Bitmap?) {
                    // Both the loaded and the processed bitmap must be non-null and not recycled;
                    // otherwise nothing changes.
                    if (bitmap != null && !bitmap.isRecycled) {
                        val bitmapResult = BitmapProcessor.process(bitmap)
                        if (bitmapResult != null && !bitmapResult.isRecycled) {
                            avatarView.setImageBitmap(bitmapResult)
                            // reload runs after setImageBitmap so the new avatar is picked up,
                            // then lockBitmap.
                            this@TalentDanmakuViewHolder.scrollableMarker.reload()
                            this@TalentDanmakuViewHolder.scrollableMarker.lockBitmap()
                        }
                    }
                }

                // Failure leaves avatarView and scrollableMarker as they were.
                override fun onFailure(result: ImageLoader.LoadResult?) {
                    // 加载失败时不做处理
                }
            })

        }
    }
}
