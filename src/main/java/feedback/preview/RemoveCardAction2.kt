/*
 * Takes one preview out of a card group: it records the presenter on the group, stops it, then
 * detaches its view from replaceContainer.
 */
package feedback.preview

import com.bytedance.android.livesdk.feedback.view.preview.SmallCardReplaceViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 停止并移除指定的小卡
 *
 */
class RemoveCardAction2(private val cardGroup: SmallCardReplaceViewGroup,
                        private val cardPresenter: FeedbackListPreview):()->Unit {

    override fun invoke() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60564).isSupported) {
            return
        }
        // The presenter is stored as pendingPreview before it is stopped and removed, so the group
        // still holds it once its view is gone.
        cardGroup.pendingPreview = cardPresenter
        cardPresenter.stop()
        cardGroup.replaceContainer.removeView(cardPresenter.getView())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
