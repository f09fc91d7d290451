/*
 * Holds the comment-gift guide state in LiveData and rebuilds it from typed comment text. The text
 * overload scans the gift pages in order for the first gift that has a non-empty trigger word
 * contained in the text and a price within the configured range. It then applies
 * GiftGuideModelUpdater for that gift, or GiftGuideModelReset when no gift matches. Both paths go
 * through the lambda overload, which edits the current model in place and reassigns it.
 */
package app.live.commentgift.guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.commentgift.model.CommentGiftGuideModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager

class CommentGiftGuideViewModel : ViewModel() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var commentGiftGuideModel = MutableLiveData<CommentGiftGuideModel>()

    @JvmField
    var pendingTask: Runnable? = null

    public override fun onCleared() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 61785).isSupported) {
            return
        }
        super.onCleared()
        pendingTask = null
    }

    fun updateModel(update: (CommentGiftGuideModel) -> Unit) {
        if (PatchProxy.proxy(arrayOf(update), this, changeQuickRedirect, false, 61788).isSupported) {
            return
        }
        // When no value has been set yet, a fresh model is built, so the first update always
        // starts from defaults.
        val model = commentGiftGuideModel.value ?: CommentGiftGuideModel()
        update.invoke(model)
        commentGiftGuideModel.value = model
    }

    fun updateModel(text: String) {
        val priceRange = LiveConfigSettingKeys.COMMENT_GIFT_GUIDE_CONFIG.value.giftPriceRange
        for (page in GiftManager.inst().giftPageList.orEmpty()) {
            for (gift in page.gifts.orEmpty()) {
                val word = gift.triggerWords?.firstOrNull { !it.isNullOrEmpty() && text.contains(it) } ?: continue
                // Picks the last threshold the price reaches: with range [1, 100, 1000] and 150
                // diamonds the index is 1, and with 0 diamonds it is -1 and the gift is skipped.
                val index = priceRange.indexOfLast { gift.diamondCount >= it }
                if (index < 0) continue
                updateModel(GiftGuideModelUpdater(index, gift, word))
                return
            }
        }
        // Runs only when no gift qualified, so the guide is hidden.
        updateModel(GiftGuideModelReset)
    }
}
