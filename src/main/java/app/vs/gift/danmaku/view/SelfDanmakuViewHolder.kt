/*
 * Styles a "self" barrage item once, in its constructor, using getTalentTextContent for the text.
 * It sets sizes, text color or gradient, stroke, shadow, and for admin messages a tag-based
 * background. It then wraps itemView in a PlainBarrageItem. The avatar is taken from message.icon,
 * or else from the user's avatar thumbnail, and loaded asynchronously. A successful load sets the
 * processed bitmap and then calls plainItem.reload and lockBitmap, so plainItem is assigned before
 * the request begins.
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
import live.vsdanmaku.style.RoundBorderDrawable

/**
 * 自己弹幕 ViewHolder
 *
 * 功能特性：
 * - 基于 message.tags 的颜色管理
 */
@SuppressLint("SetTextI18n")
class SelfDanmakuViewHolder(
    val itemView: View,
    val message: MessageInfo,
    val danmakuSettings: BarrageSettings,
    val barrageConfig: Config
) {

    /**
     * Assigned in init before the avatar request, because the load callback calls reload and
     * lockBitmap on it.
     */
    val plainItem: PlainBarrageItem
    // 视图引用
    val container: View = itemView.findViewById(R.id.container)
    val avatarView: ImageView = itemView.findViewById(R.id.talent_avatar)
    val textView: VSDanmakuTextView = itemView.findViewById(R.id.tv_danmaku_text)

    init {
        // The text size is in raw pixels taken straight from the settings.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmakuSettings.sizes.textSize)

        val avatarLayoutParams = avatarView.layoutParams
        // Null layout params skip the resize, and the layout's own avatar size stays.
        if (null != avatarLayoutParams) {
            avatarLayoutParams.width = danmakuSettings.sizes.avatarSize
            avatarLayoutParams.height = danmakuSettings.sizes.avatarSize
            avatarView.layoutParams = avatarLayoutParams
        }

        val displayText = message.getTalentTextContent(danmakuSettings)
        textView.setText(displayText)

        // Null tags are treated as an empty list, so the checks below are null-free.
        val tags = message.tags ?: emptyList()

        val textColor = message.getSingleColor(danmakuSettings)
        val isMultiColor = message.isMultiColor()

        // Two tags are needed for a gradient; a multi-color message with one tag uses the single
        // color from getSingleColor.
        if (isMultiColor && tags.size > 1) {
            textView.setGradientColors(tags[0].toColorInt(), tags[1].toColorInt())
        } else {
            textView.setTextColor(textColor)
        }

        val backgroundEntry: DanmakuBackground =
            DanmakuBackground.create(message, danmakuSettings)
        // Stroke uses the background entry's cornerRadius and backgroundColor. The shadow reuses
        // cornerRadius for its radius and both offsets, with strokeColor as its color.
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
        // Non-admin messages keep the layout background. Admin messages get the drawable resource
        // when tags are empty, otherwise a RoundBorderDrawable in tags[0]'s color.
        if (message.isAdmin) {
            if (tags.isEmpty()) {
                container.setBackgroundResource(R.drawable.garvinia_vs_bg_landscape_self_text_danmaku)
            } else {
                val bgColor = tags[0].toColorInt()
                container.background = RoundBorderDrawable(bgColor)
            }
        }

        // Height is set for every message after the background choice.
        container.setLayoutHeight(danmakuSettings.sizes.containerHeight)
        // Built after all styling and before the avatar request, since the callback uses it.
        this.plainItem = PlainBarrageItem(itemView, barrageConfig)

        // 预加载头像
        var imageModel: ImageModel? = null
        // The icon takes priority; the user's avatar thumbnail is used only when icon is null and
        // user is present. If both are null no request is made.
        if (message.icon != null) {
            imageModel = message.icon
        } else if (message.user != null) {
            imageModel = message.user!!.getAvatarThumb()
        }
        if (imageModel != null) {
            ServiceLocator.getService(ImageLoader::class.java).loadLegacyImage(imageModel, object : ImageLoader.LoadCallback {
                override fun onSuccess(bitmap: Bitmap?) {
                    // The loaded bitmap and the processed one must each be non-null and not
                    // recycled, or the avatar and plainItem stay unchanged.
                    if (bitmap != null && !bitmap.isRecycled) {
                        val processed = BitmapProcessor.process(bitmap)
                        if (processed != null && !processed.isRecycled) {
                            avatarView.setImageBitmap(processed)
                            // plainItem reloads after the avatar bitmap is set, then lockBitmap is
                            // called.
                            plainItem.reload()
                            plainItem.lockBitmap()
                        }
                    }
                }

                // Failure leaves avatarView and plainItem untouched.
                override fun onFailure(result: ImageLoader.LoadResult?) {
                    // 加载失败时不做处理
                }
            })
        }
    }
}
