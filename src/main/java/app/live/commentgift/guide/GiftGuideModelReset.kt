/*
 * Model update that hides the guide by disabling it and zeroing the gift id. It leaves every other
 * field of the model as it was.
 */
package app.live.commentgift.guide

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.commentgift.model.CommentGiftGuideModel

object GiftGuideModelReset : (CommentGiftGuideModel) -> Unit {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(model: CommentGiftGuideModel) {
        if (PatchProxy.proxy(arrayOf(model), this, changeQuickRedirect, false, 61782).isSupported) {
            return
        }
        model.enabled = false
        model.giftId = 0L
    }
}
