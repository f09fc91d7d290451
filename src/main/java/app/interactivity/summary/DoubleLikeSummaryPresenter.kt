/*
 * Turns double-like summary callbacks into text items for the chat list. On attach it registers
 * with the digg widget's double-like manager. On each summary it builds a BaseTextItem and hands
 * it to pool's onItemAdded. The other callbacks only defer to the parent. release undoes the
 * registration through the same manager lookup.
 */
package app.interactivity.summary

import app.live.room.chat.RichText
import app.chat.panel2.DoubleLikeViewModel
import digg.widget.DiggWidgetFinder
import app.room.item.BaseTextItem
import app.room.item.ItemPresenter
import app.room.item.TextMessageType
import app.room.item.ViewTypeRegistrar
import app.render.async.TextRenderer
import app.text.factory.BadgeBuilder
import app.text.factory.PieceFactory
import app.live.message.RenewalInfo
import app.live.message.UserCountInfo
import app.live.room.InteractionViewModel
import live.chat.color.MessageColors
import java.util.ArrayList

class DoubleLikeSummaryPresenter(
    private val roomContext: InteractionViewModel
) : ViewTypeRegistrar(), DoubleLikeViewModel.DoubleLikeListener {

    override fun onStart(vm: DoubleLikeViewModel, detail: RenewalInfo) {
        super.onStart(vm, detail)
    }

    override fun onSummary(
        vm: DoubleLikeViewModel,
        count: Int,
        scrollOffset: Int,
        normalText: RichText,
        joinText: RichText
    ) {
        // A positive count uses joinText prefixed with the current user's badges, name piece and a
        // space; zero or a negative count uses normalText unchanged.
        val item = if (count > 0) {
            val parsed = TextRenderer.parseText(
                joinText,
                null
            )
            val user = roomContext.user.value
            // Pieces go before the parsed text in list order: badges first, then the user piece,
            // then one space.
            parsed.prependPieces(
                ArrayList(
                    BadgeBuilder.buildBadgeList(
                        user,
                        roomContext.isMediaRoomVisible
                    )
                ).apply {
                    // Requires the room's user value to be set whenever count is positive.
                    add(PieceFactory.createUserPiece(user!!))
                    add(PieceFactory.createStringPiece(" "))
                }
            )
            parsed.spanDecorator = colorConfig
            BaseTextItem.BaseTextItemFactory.create(
                TextMessageType.DOUBLE_LIKE_SUMMARY,
                parsed,
            )
        } else {
            BaseTextItem.BaseTextItemFactory.createWithUser(
                TextMessageType.DOUBLE_LIKE_SUMMARY,
                normalText,
                colorConfig = colorConfig,
            )
        }
        // When pool is null the built item is dropped.
        pool?.onItemAdded(item)
    }

    override fun onUpdate(vm: DoubleLikeViewModel, detail: RenewalInfo) {
        super.onUpdate(vm, detail)
    }

    override fun onEnd(vm: DoubleLikeViewModel, startRank: Int, realRank: Int) {
        super.onEnd(vm, startRank, realRank)
    }

    override fun onRankUpdate(vm: DoubleLikeViewModel, userRank: List<UserCountInfo>) {
        super.onRankUpdate(vm, userRank)
    }

    override fun attach(torlaRexContext: ItemPresenter) {
        // If no digg widget or manager is found, nothing is registered and no summaries arrive.
        DiggWidgetFinder.findDiggWidget(roomContext)?.doubleLikeManager?.value?.addListener(this)
    }

    override fun release() {
        DiggWidgetFinder.findDiggWidget(roomContext)?.let {
            it.doubleLikeManager?.value?.removeListener(this)
        }
    }

    companion object {
        /**
         * Shared by every instance, so both summary variants use the same medium and low colours.
         */
        private val colorConfig = BaseTextItem.ColorConfig(
            MessageColors.getMediumColor(),
            MessageColors.getLowColor()
        )
    }
}
