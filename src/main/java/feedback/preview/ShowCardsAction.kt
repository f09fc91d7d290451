/*
 * Sets the initial card as the front preview. When at least two rooms exist, it binds the second
 * room to a back card, adds that card behind and starts it playing.
 */
package feedback.preview

import com.bytedance.android.live.base.model.feedback.RoomCardStruct
import com.bytedance.android.livesdk.feedback.view.preview.LargeCardReplaceViewGroup

class ShowCardsAction(
    private val container: LargeCardReplaceViewGroup,
    private val initialCard: FeedbackPreview,
    private val rooms: List<RoomCardStruct>,
    private val secondCard: FeedbackPreview?
) : () -> Unit {

    override operator fun invoke() {
        // 直接应用初始卡片的预览视图
        container.mFontPreviewView = initialCard
        // 如果有多个房间信息，则绑定第二张卡片信息
        val replaceContainer = container.replaceContainer
        container.mBackPreviewView = rooms.takeIf { it.size > 1 }?.let { roomList ->
            (secondCard ?: LargeFeedbackPreview(container.context)).apply {
                bindRoomInfo(roomList[1])
            }
        }
        container.addToBack(replaceContainer, container.mBackPreviewView?.getView())
        container.mBackPreviewView?.play()
        container.isFresh = true
    }
}
