/*
 * Binds one chat message into an inflated danmaku item view, entirely inside the init block, so
 * construction is the only entry point. It sizes the text and avatar from the avatar style,
 * colours the text, and applies the stroke and shadow from a BarrageStyleConfig built for the
 * message. It then paints a rounded horizontal gradient background from the message's source hex
 * string and wraps the view in a ScrollDanmakuItem. The avatar image arrives asynchronously; on
 * success the scroll item is reloaded and then its bitmap is locked, in that order.
 */
package app.danmaku.ui.item

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import app.barrage.style.BarrageStyleConfig
import app.gift.base.bitmap.BitmapProcessor
import app.common.util.setLayoutHeight
import app.core.ServiceLocator
import app.live.chatroom.proto.MessageInfo
import app.live.image.ImageLoader
import app.logging.LogUtils
import live.barrage.getTalentTextContent
import live.barrage.toColorInt
import app.torlarex.widget.style.barrage.BarrageAvatarStyle
import barrage.render.BarrageItem.Config
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.interactivity.barrage.view.StrokeColorTextView

@SuppressLint("SetTextI18n")
class OfficialDanmakuViewHolder(
    val itemView: View, private val message: MessageInfo,
    private val danmakuSettingConfig: BarrageAvatarStyle, private val barrageConfig: Config
) {
    private val container = itemView.findViewById<View>(R.id.container)
    private val talentAvatar = itemView.findViewById<ImageView>(R.id.talent_avatar)
    private val danmakuText = itemView.findViewById<StrokeColorTextView>(R.id.tv_danmaku_text)
    private val scrollItem: ScrollDanmakuItem
    init {
        danmakuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmakuSettingConfig.avatarSize.textSize)
        // With null layout params the avatar keeps its layout size; reassigning the mutated params
        // makes the view pick up the new width and height.
        talentAvatar.layoutParams?.let { layoutParams ->
            layoutParams.height = danmakuSettingConfig.avatarSize.avatarSize
            layoutParams.width = danmakuSettingConfig.avatarSize.avatarSize
            talentAvatar.layoutParams = layoutParams
        }

        danmakuText.text = message.getTalentTextContent(danmakuSettingConfig.avatarSize.textFormat)
        // Null tags are treated as an empty list, which always takes the plain rank-colour branch
        // below.
        with(message.tags?: emptyList<String>()) {
            val colorA = message.rank
            var colorB = colorA
            // When visible and tags hold at least two entries, the text gets a two-colour gradient
            // from the first two tags; otherwise rank is used as a plain
            // text colour.
            if (message.isVisible && size >= 2) {
                colorB = this[0].toColorInt()
                val colorC = this[1].toColorInt()
                danmakuText.updateGradient(colorB, colorC)
            } else {
                danmakuText.setTextColor(colorA)
            }
        }
        val barrageStyle = BarrageStyleConfig.FACTORY.create(message, danmakuSettingConfig)
        danmakuText.updateStroke(barrageStyle.alpha, barrageStyle.backgroundColor)
        danmakuText.setShadowLayer(barrageStyle.alpha, barrageStyle.alpha, barrageStyle.alpha, barrageStyle.strokeWidth)

        // The container height is set before the background, so the 50px corner radius below
        // applies to the final height.
        setLayoutHeight(container, danmakuSettingConfig.avatarSize.containerHeight)
        //背景
        //背景透明度
        val safeSource = message.source
        // The string is prefixed with "#", so source must be bare hex digits that Color.parseColor
        // accepts; otherwise it throws, the error is logged and the container keeps its existing
        // background while the rest of init continues.
        try {
            val gradientColorA = Color.parseColor("#$safeSource")
            // The second argument works out to 255 * 0.2 = 51.
            val gradientColorB = k.i.c.a.j(gradientColorA, (255 * 0.2).toInt())
            container.background = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                cornerRadius = 50f
                colors = intArrayOf(gradientColorA, gradientColorB)
            }
        } catch (e: Exception) {
            LogUtils.errorThrowable("OfficialDanmakuViewHolder", e)
        }

        // scrollItem is built only after the text, colours and background are in place, and is
        // marked ready straight away.
        scrollItem = ScrollDanmakuItem(itemView, barrageConfig, 5000f, danmakuSettingConfig)
        scrollItem.ready = true
        message.user?.avatarThumb?.let { imageModel ->
            ServiceLocator.getService(ImageLoader::class.java).loadLegacyImage(imageModel, object:
                ImageLoader.LoadCallback {
                // Failures are ignored, leaving whatever the avatar view already shows.
                override fun onFailure(result: ImageLoader.LoadResult) {}
                override fun onSuccess(bitmap: Bitmap?) {
                    // A null or recycled bitmap is dropped, and so is a null or recycled result
                    // from BitmapProcessor, so setImageBitmap only ever receives a live bitmap.
                    if (bitmap == null || bitmap.isRecycled) {
                        return
                    }
                    val b = BitmapProcessor.process(bitmap)
                    if (b == null || b.isRecycled) {
                        return
                    }
                    talentAvatar.setImageBitmap(b)
                    scrollItem.reload()
                    scrollItem.lockBitmap()
                }
            })
        }
    }

}
