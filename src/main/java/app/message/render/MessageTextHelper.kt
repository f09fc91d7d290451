/*
 * Static helpers that turn message data into render pieces for chat text. They build space-padded
 * image pieces, parse a message's display text and attach a colour config, and assemble gift
 * descriptions from a message type and a gift looked up through IGiftService. Each helper first
 * consults PatchProxy with its own id and returns the proxy's result when supported. The size and
 * text constants in the companion are shared by these builders.
 */
package app.message.render

import app.live.audio.model.Holder
import app.live.message.BaseMessage
import app.text.factory.PieceFactory
import app.text.parse.ParseConfig
import app.text.piece.PieceList
import app.text.piece.RenderPiece
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.gift.message2.GiftInfo
import app.render.async.TextRenderer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.interactivity.R
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import message.type.MessageType

class MessageTextHelper {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * 18dp and 30dp converted to pixels once, when the companion initialises; giftIconSize is
         * used as both width and height of gift icons.
         */
        @JvmField
        val iconSize = ResUtil.dpToPxInt(18f)
        @JvmField
        val giftIconSize = ResUtil.dpToPxInt(30f)
        /**
         * Scale limit handed to createScaledImagePiece, computed as the screen density divided by
         * three.
         */
        @JvmField
        val maxWidth = ResUtil.getDensity() / 3f
        /**
         * Text carried by image pieces: separator for gift icons, placeholder for scaled images.
         * Both are vars, so changing one affects every later piece.
         */
        @JvmField
        var separator = "."
        @JvmField
        var placeholder = "*"

        @JvmField
        val defaultOwner: MessageTextHelper? = null

        @JvmStatic
        fun buildImagePieces(imageModel: ImageModel?): List<RenderPiece> {
            val result = PatchProxy.proxy(arrayOf<Any?>(imageModel), null, changeQuickRedirect, true, 72042)
            if (result.isSupported) {
                return result.result as List<RenderPiece>
            }
            val pieces: MutableList<RenderPiece> = ArrayList()
            // A null model, null urls or an empty url list yields an empty list; otherwise the
            // image gets a space on each side, giving exactly three pieces.
            imageModel?.urls?.takeIf { it.isNotEmpty() }?.let {
                pieces.add(PieceFactory.createStringPiece(" "))
                pieces.add(
                    PieceFactory.createScaledImagePiece(
                        placeholder,
                        imageModel,
                        maxWidth
                    )
                )
                pieces.add(PieceFactory.createStringPiece(" "))
            }
            return pieces
        }

        @JvmStatic
        fun buildMessageText(message: BaseMessage): PieceList? {
            val result = PatchProxy.proxy(arrayOf<Any>(message), null, changeQuickRedirect, true, 72043)
            if (result.isSupported) {
                return result.result as PieceList?
            }
            // Returns null when there is no display text or parsing yields no pieces, so callers
            // never receive an empty PieceList.
            message.baseMessage?.displayText?.let {
                // Parsed with a null config; styling is attached afterwards through spanDecorator
                // instead.
                val textPieces = TextRenderer.parseText(it, null)
                if (CollectionUtils.isEmpty(textPieces.pieces)) {
                    return null
                }
                textPieces.spanDecorator = buildTextStyle(message)
                return textPieces
            }
            return null
        }

        @JvmStatic
        fun buildTextStyle(message: BaseMessage): ParseConfig {
            val result = PatchProxy.proxy(arrayOf<Any?>(message), null, changeQuickRedirect, true, 72044)
            if (result.isSupported) {
                return result.result as ParseConfig
            }
            val config = ParseConfig()
            // The holder's column colour covers string, user, highlight and pattern text; only
            // gift text takes the row colour.
            val colors = Holder.holderMessage(message)
            config.stringColor = colors.column
            config.userColor = colors.column
            config.highlightColor = colors.column
            config.patternColor = colors.column
            config.giftColor = colors.row
            return config
        }

        @JvmStatic
        fun buildGiftPieces(messageType: MessageType, giftId: Long, giftCount: Int): List<RenderPiece> {
            val result = PatchProxy.proxy(
                arrayOf<Any>(messageType, giftId, giftCount),
                null,
                changeQuickRedirect,
                true,
                72045
            )
            if (result.isSupported) {
                return result.result as List<RenderPiece>
            }
            val results: MutableList<RenderPiece> = ArrayList()
            var giftInfo: GiftInfo? = null
            // Enum constants are compared by identity. Free-cell gifts get only a fixed
            // description and never look up giftId; giftCount is used only in the final branch.
            if (messageType === MessageType.FREE_CELL_GIFT_MESSAGE) {
                val desc = ResUtil.getString(R.string.garvinia_message_filter_free_cell_gift_msg)
                results.add(PieceFactory.createStringPiece(desc))
            } else if (messageType === MessageType.GAME_GIFT_MESSAGE) {
                val desc = ResUtil.getString(R.string.garvinia_message_filter_game_gift_msg)
                results.add(PieceFactory.createStringPiece(desc))
                // An unknown gift id leaves just the description, without the space or icon.
                giftInfo = ServiceLocator.getService(IGiftService::class.java).findGiftById(giftId)
                giftInfo?.let {
                    results.add(PieceFactory.createStringPiece(" "))
                    val iconPiece = PieceFactory.createImagePiece(
                        separator,
                        it.giftImage,
                        giftIconSize,
                        giftIconSize
                    )
                    results.add(iconPiece)
                }
            } else {
                // For any other type a missing gift yields an empty list. With a found gift and
                // giftCount 3 the pieces are name, space, icon, space, "x3".
                giftInfo = ServiceLocator.getService(IGiftService::class.java).findGiftById(giftId)
                giftInfo?.let {
                    results.add(PieceFactory.createStringPiece(it.giftName))
                    results.add(PieceFactory.createStringPiece(" "))
                    val iconPiece = PieceFactory.createImagePiece(
                        separator,
                        it.giftImage,
                        giftIconSize,
                        giftIconSize
                    )
                    results.add(iconPiece)
                    results.add(PieceFactory.createStringPiece(" "))
                    results.add(PieceFactory.createStringPiece("x$giftCount"))
                }
            }
            return results
        }
    }
}
