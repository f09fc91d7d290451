/*
 * Turns a gift or a chat message into a renderable barrage item by handing it to one of four
 * creators, all built once with the same context and reused for every call. createBarrage chooses
 * between a strict and a lenient path: a gift goes strict when enabled, and a message goes strict
 * when its sender is an admin. Both paths send gifts to the gift creator. For messages, both check
 * head display first, then an icon, then fall back to text. The lenient path also routes official
 * messages to the talent creator, and it draws plain messages without emoji directly as a
 * GradientBarrageText.
 */
package app.vs.barrage.creator

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import app.barrage.gift.GiftInfo
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.live.chatroom.proto.MessageInfo
import app.live.danmaku.gift.getSingleColor
import app.live.danmaku.gift.isMultiColor
import app.live.danmaku.gift.toColorInt
import barrage.render.BarrageItem
import com.bytedance.android.live.emoji.api.IEmojiService
import com.bytedance.android.livesdkapi.message.LandscapeAreaCommon
import live.vsdanmaku.style.BarrageSettings
import live.vsdanmaku.style.DanmakuBackground
import live.vsdanmaku.style.GradientBarrageText

/**
 * Barrage dispatcher, creates appropriate barrage views based on type.
 */
class BarrageDispatcher(context: Context) {
    @JvmField
    val mTextCreator: TextBarrageCreator = TextBarrageCreator(context)
    @JvmField
    val mGiftCreator: GiftBarrageCreator = GiftBarrageCreator(context)
    @JvmField
    val mTalentCreator: TalentBarrageCreator = TalentBarrageCreator(context)
    @JvmField
    val mCharacterCreator: CharacterBarrageCreator = CharacterBarrageCreator(context)

    /**
     * Returns null for any data that is neither GiftInfo nor MessageInfo, so callers must handle a
     * null item.
     */
    fun createBarrage(data: Any, settings: BarrageSettings): BarrageItem? {
        if (data is GiftInfo) {
            return if (data.enabled)
                this.createBarrageStrict(data, settings)
            else
                this.createBarrageLenient(data, settings)
        } else if (data is MessageInfo) {
            return if (data.isAdmin)
                this.createBarrageStrict(data, settings)
            else
                this.createBarrageLenient(data, settings)
        }
        return null
    }

    fun createBarrageLenient(data: Any, settings: BarrageSettings): BarrageItem? {
        var barrage: BarrageItem? = null
        if (data is GiftInfo) {
            barrage = mGiftCreator.createGiftBarrage(data, mGiftCreator.context, settings)
        } else if (data is MessageInfo) {
            val msg = data
            val common: LandscapeAreaCommon? = msg.landscapeArea
            // && binds tighter than ||, so an official message goes to the talent creator even
            // with no landscape area, while a non-official one needs a non-null area with showHead
            // set.
            if (common != null && common.showHead || msg.isOfficial) {
                barrage = mTalentCreator.createTalentBarrage(msg, settings)
            } else if (msg.icon != null) {
                // The lenient path passes false here and in the text call below, where
                // createBarrageStrict passes true; for text this leaves out the fixed height and
                // the border background.
                barrage = mCharacterCreator.createCharacterBarrage(msg, false, settings)
            } else if (ServiceLocator.getService(IEmojiService::class.java).parseEmojiIndexList(msg.text).isNotEmpty()) {
                barrage = mTextCreator.createTextBarrage(msg, false, settings)
            } else {
                val bg = DanmakuBackground.create(msg, settings)
                val text = msg.text.toString()
                val fontSize = settings.sizes.textSize
                // The width passed is fixed at 100 dp converted to pixels, not measured from the
                // text.
                val width = ScreenUtils2.dpToPxInt(100f).toFloat()
                val font = Typeface.DEFAULT

                val style = mTextCreator.createStyle(settings.margin)

                val tags = msg.tags ?: emptyList()
                // A gradient needs two tags: tags[0] and tags[1] become its colours and the text
                // colour is white. With one or no tags, a multi-colour message falls to the
                // single-colour branch, where the gradient flag is false and both gradient colours
                // are white.
                if (msg.isMultiColor() && tags.size > 1) {
                    barrage = GradientBarrageText(
                        text, fontSize,
                        Color.WHITE,
                        font,
                        width,
                        style,
                        bg.cornerRadius,
                        bg.backgroundColor,
                        bg.strokeColor,
                        settings.linesFilled,
                        true,
                        tags[0].toColorInt(),
                        tags[1].toColorInt()
                    )
                } else {
                    barrage = GradientBarrageText(
                        text, fontSize,
                        msg.getSingleColor(settings),
                        font,
                        width,
                        style,
                        bg.cornerRadius,
                        bg.backgroundColor,
                        bg.strokeColor,
                        settings.linesFilled,
                        false,
                        Color.WHITE,
                        Color.WHITE
                    )
                }
                (barrage as GradientBarrageText).style = msg
            }
        }
        return barrage
    }

    /**
     * Unlike the lenient path, official status alone does not pick the talent creator. Every
     * message without a shown head or an icon becomes a text barrage with background, whether or
     * not it has emoji.
     */
    fun createBarrageStrict(data: Any, settings: BarrageSettings): BarrageItem? {
        var barrage: BarrageItem? = null
        if (data is GiftInfo) {
            barrage = mGiftCreator.createGiftBarrage(data, mGiftCreator.context, settings)
        } else if (data is MessageInfo) {
            val msg = data
            val common: LandscapeAreaCommon? = msg.landscapeArea
            if (common != null && common.showHead) {
                barrage = mTalentCreator.createTalentBarrage(msg, settings)
            } else if (msg.icon != null) {
                barrage = mCharacterCreator.createCharacterBarrage(msg, true, settings)
            } else {
                barrage = mTextCreator.createTextBarrage(msg, true, settings)
            }
        }
        return barrage
    }
}
