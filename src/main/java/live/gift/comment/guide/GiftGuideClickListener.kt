/*
 * Handles a tap on the comment gift guide. It first dismisses the guide, then acts only when the
 * view model holds a guide model with a positive gift id. In that case it sends that gift with the
 * guide text as the trigger word, runs any pending task, and logs a click event. The send result
 * is observed on the main thread, and errors go to the error-ignoring consumer.
 */
package live.gift.comment.guide

import android.annotation.SuppressLint
import android.view.View
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.info.SendGiftFrom
import app.gift.info.SendGiftParams
import app.live.commentgift.guide.ErrorIgnoringConsumer
import app.live.commentgift.guide.GuideShownConsumer
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.android.schedulers.AndroidSchedulers
import live.search.params.EventParams

class GiftGuideClickListener(private val guide: CommentGiftGuideView) : View.OnClickListener {


    @SuppressLint("CheckResult")
    override fun onClick(v: View?) {
            /**********点击送礼事件**************************/
            // to send selected gift, if any
        CommentGiftGuideView.dismissFromTimer(guide, "click")
        val viewModel = guide.viewModel
        // A missing guide model gives 0, so the block below is skipped and nothing is sent or
        // logged.
        val giftId = viewModel.commentGiftGuideModel.value?.giftId ?: 0L
            val params = HashMap<String, String>()
            if (giftId > 0) {
                val sendParams = SendGiftParams(
                    id = giftId,
                    sendGiftFrom = SendGiftFrom.Comment,
                    requestSourceLog = "comment_guide",
                    triggerWord = viewModel.commentGiftGuideModel.value?.guideText?:""
                )

                val sendGiftObservable = GiftSendHelper.createGiftObservable(sendParams, 1)
                sendGiftObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(GuideShownConsumer, ErrorIgnoringConsumer)

                // This runs right after subscribing, not inside the result consumer.
                viewModel.pendingTask?.run()

                params["gift_id"] = giftId.toString()
                // The price falls back to an empty string when the model has no price.
                params["gift_price"] = viewModel.commentGiftGuideModel.value?.price?.toString() ?: ""
                EventTracker.getInstance().sendLog("gift_guide_click", params, Room::class.java, EventParams())
            }
    }



}
