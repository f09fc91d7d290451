/*
 * Function object that, once given a LifecycleOwner, passes it with the stored preview to
 * LargeFeedbackPreview.observePlayerEvents.
 */
package feedback.preview

import androidx.lifecycle.LifecycleOwner

/**
 * 描述: 拿到 LifecycleOwner 后开始监听预览的播放事件
 */
class OwnerAttachAction(private val owner: LargeFeedbackPreview) : (LifecycleOwner) -> Unit {
    override fun invoke(it: LifecycleOwner) {
        LargeFeedbackPreview.observePlayerEvents(owner, it)
    }
}
