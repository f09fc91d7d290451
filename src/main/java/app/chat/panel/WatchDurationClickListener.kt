/*
 * On click, builds a rich-text line saying how long the current user has watched the owner's room
 * and adds it to the item pool. The line is a PieceList: each user's badges and user piece, joined
 * by fixed strings, then a highlighted count of seconds. Name and content colors are attached
 * before the item is created.
 */
package app.chat.panel

import android.view.View
import app.room.item.BaseTextItem
import app.room.item.ItemPresenter
import app.room.item.TextMessageType
import app.text.factory.BadgeBuilder
import app.text.factory.PieceFactory
import app.text.piece.PieceList
import io.reactivex.disposables.CompositeDisposable
import live.chat.color.MessageColors
import java.util.concurrent.TimeUnit

/**
 * 展示正在观看时长消息
 */
class WatchDurationClickListener(
    presenter: ItemPresenter,
    disposable: CompositeDisposable,
    private val viewModel: ChatPanelController
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // A missing pool, panel view, owner or current user ends the click without adding
        // anything.
        val itemPool = viewModel.pool ?: return
        val viewModel = viewModel.panelView ?: return
        // 主播自己的信息
        val hostComplexUser = viewModel.currentRoom.value.owner ?: return
        // 自己的用户信息
        val myComplexUser = viewModel.user.value ?: return
        // Badge lists are reversed, so they appear in the opposite order from what BadgeBuilder
        // returns. The seconds count is truncated: 65,900 ms elapsed becomes "65".
        val pieceList = PieceList()
            .addPieces(BadgeBuilder.buildBadgeList(myComplexUser).asReversed())
            .addPiece(PieceFactory.createUserPiece(myComplexUser))
            .addPiece(PieceFactory.createStringPiece(" 已经在 "))
            .addPieces(BadgeBuilder.buildBadgeList(hostComplexUser).asReversed())
            .addPiece(PieceFactory.createUserPiece(hostComplexUser))
            .addPiece(PieceFactory.createStringPiece(" 直播间观看 "))
            .addPiece(
                PieceFactory.createStyledPiece(
                    TimeUnit.MILLISECONDS.toSeconds(
                        System.currentTimeMillis() -
                                viewModel.enterRoomTime.value
                    ).toString(),
                    contentColor = "#face15"
                )
            )
            .addPiece(PieceFactory.createStringPiece(" 秒"))
        // This is assigned before create, so the list already carries these colors when it is
        // handed to the item.
        pieceList.spanDecorator = BaseTextItem.ColorConfig(
            nameColor = MessageColors.getHeightColor(),
            contentColor = MessageColors.getMediumColor()
        )
        // Unlike the custom-view items from the other click handlers, this message uses the
        // TEST_TEXT type.
        val message = BaseTextItem.create(TextMessageType.TEST_TEXT, pieceList)
        itemPool.onItemAdded(message)
    }

}
