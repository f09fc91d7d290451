/*
 * Shows the preview cards of a group. It sets the given presenter as the group's small-card
 * preview and builds a second preview from the later options when there are more than four. It
 * then places that second view first in replaceContainer, starts playback and marks the layout
 * dirty.
 */
package feedback.preview

import com.bytedance.android.live.base.model.feedback.RoomCardStruct
import com.bytedance.android.livesdk.feedback.view.preview.SmallCardReplaceViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 展示预览卡片
 *
 */
class ShowCardAction(private val cardGroup: SmallCardReplaceViewGroup,
                     private val cardPresenter: FeedbackListPreview,
                     private val options: List<RoomCardStruct>,
                     private val fallbackPresenter: FeedbackListPreview?) : () -> Unit {
    override fun invoke() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60565)
                        .isSupported) {
            return
        }

        cardGroup.setMFontSmallCardPreview(cardPresenter)
        // With four or fewer options no second preview is built, and secondCardPreview is set to
        // null.
        val secondPreview: FeedbackListPreview? = if (options.size > 4) {
            // A given fallbackPresenter is reused; otherwise a new SmallPreviewGroupView is built
            // with the group's like listener.
            val presenter = fallbackPresenter
                    ?: SmallPreviewGroupView(cardGroup.context, cardGroup.likeClickListener)
            presenter.bindRoomInfoList(cardGroup.copySubList(options, 4, 8))
            presenter
        } else {
            null
        }

        cardGroup.secondCardPreview = secondPreview

        cardGroup.insertViewFirst(cardGroup.replaceContainer, cardGroup.secondCardPreview?.getView())

        // Playback is started through the preview the group now holds, after the views are placed.
        cardGroup.smallCardPreview?.play()
        cardGroup.layoutDirty = true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
