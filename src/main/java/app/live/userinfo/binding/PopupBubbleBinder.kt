/*
 * Shows a user-info bubble popup for an incoming top-left bubble message. On each call it checks
 * the message's bubble config and cancels the element's pending hide timer. It also dismisses any
 * popup that is showing and copies the message's extra data into the config. It then either
 * preloads the text's images and hands display to UserInfoPopupActions, shows the popup through
 * the element, or builds a text popup itself. It reads and replaces shared state on
 * UserInfoPopupElement: its popup, its timerDisposable and the room context's anchorPop value.
 */
package app.live.userinfo.binding

import android.view.LayoutInflater
import android.widget.TextView
import app.live.message.TopLeftBubbleMessage
import app.live.popup.CountDownFactory
import app.live.text2.TextPieceHelper
import app.common.util.CollectionUtils2
import app.common.util.ImagePreloader
import app.logging.LogUtils
import app.userinfo.model.UserInfoAvatarAnchorPop
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoPopupElement
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PopupBubbleBinder(
    @JvmField val popupElement: UserInfoPopupElement
) : (TopLeftBubbleMessage) -> Unit {
    override fun invoke(topLeftBubbleMessage: TopLeftBubbleMessage) {
        if (PatchProxy.proxy(arrayOf<Any>(topLeftBubbleMessage), this, changeQuickRedirect, false, 32115).isSupported) {
            return
        }
        // Two more PatchProxy checks, made against the popup element's redirect, can end the call
        // before any state changes.
        if (PatchProxy.proxy(
                arrayOf<Any>(popupElement, topLeftBubbleMessage), null,
                UserInfoPopupElement.changeQuickRedirect, true, 32134
            ).isSupported
        ) {
            return
        }
        if (PatchProxy.proxy(
                arrayOf<Any>(topLeftBubbleMessage), popupElement,
                UserInfoPopupElement.changeQuickRedirect, false, 32127
            ).isSupported
        ) {
            return
        }
        val commonBubbleConfig = topLeftBubbleMessage.bubbleConfig
        // A missing config is logged and the message is dropped, leaving the element's timer and
        // popup as they were.
        if (commonBubbleConfig == null) {
            LogUtils.error(
                "UserInfoPopupElement",
                "showUserInfoBubble failed. the bubbleConfig is null"
            )
            return
        }
        // A type 1 bubble never displaces a popup that is showing. Any other type goes on and
        // replaces the current popup below.
        if (commonBubbleConfig.type == 1) {
            val livePopup = popupElement.popup
            if (livePopup != null && livePopup.isShowing) {
                LogUtils.error(
                    "UserInfoPopupElement",
                    "showUserInfoBubble(exhibition) failed\uFF1Aanother popup is showing"
                )
                return
            }
        }
        // Cancelling the old timer first means the earlier bubble's timeout cannot fire after this
        // bubble is shown.
        if (!popupElement.timerDisposable.isDisposed) {
            popupElement.timerDisposable.dispose()
        }
        val livePopup2 = popupElement.popup
        if (livePopup2 != null && livePopup2.isShowing) {
            livePopup2.dismiss()
        }
        // The extra is copied before the branches, so the show and click events both carry the
        // message's extra data.
        commonBubbleConfig.extra = topLeftBubbleMessage.extra
        // If the message reports images and the text yields some, display waits for preloading. If
        // the text yields none, the element shows the popup directly.
        if (topLeftBubbleMessage.hasBubbleImages()) {
            val images = TextPieceHelper.collectImages(commonBubbleConfig.text)
            if (!CollectionUtils2.isListEmpty(images)) {
                if (!PatchProxy.proxy(
                        arrayOf<Any>(commonBubbleConfig), popupElement,
                        UserInfoPopupElement.changeQuickRedirect, false, 32132
                    ).isSupported
                ) {
                    ImagePreloader().preloadImages(
                        TextPieceHelper.collectImages(commonBubbleConfig.text),
                        UserInfoPopupActions(popupElement, commonBubbleConfig)
                    )
                }
            } else {
                // The message claimed images but the text yielded none, so no preloading is
                // needed.
                popupElement.showPopup(commonBubbleConfig)
            }
        } else {
            val layoutId = R.layout.garvinia_user_info_popup_view
            // A null context means nothing is shown and no timer starts, even though the old popup
            // and timer were already cleared above.
            if (!PatchProxy.proxy(
                    arrayOf<Any>(layoutId, commonBubbleConfig), popupElement,
                    UserInfoPopupElement.changeQuickRedirect, false, 32131
                ).isSupported && popupElement.getContext() != null
            ) {
                val view = LayoutInflater.from(popupElement.getContext()).inflate(layoutId, null)
                val textView = view.findViewById<TextView>(R.id.popup_text)
                val parsedText = TextPieceHelper.buildMessageText(commonBubbleConfig.text, null)
                textView.text = parsedText.text
                val popupBuilder = CountDownFactory.create(popupElement.getContext()!!).setView(view)
                // The listener holds this config, so clicks use its scheme URL, event name and
                // extra.
                popupBuilder.actionListener = BubbleClickListener(popupElement, commonBubbleConfig)
                popupElement.popup = popupBuilder.setCancelable(true).build()
                // The room context's anchorPop value is replaced with a wrapper around the newly
                // built popup.
                popupElement.userInfoVM.roomContext.anchorPop.value =
                    UserInfoAvatarAnchorPop(popupElement.popup, 2, 0, 0, 0)
                popupElement.sendEvent("livesdk_top_bubble_guide_show", commonBubbleConfig.extra)
                // Hide the bubble again once its display duration has passed.
                val disposable: Disposable = Observable.timer(commonBubbleConfig.duration, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(popupElement.TimeoutConsumer())
                // The disposable is stored so that the next message can cancel it near the start
                // of invoke. For example, a duration of 5 hides the bubble after about 5 seconds
                // unless another bubble replaces it first.
                popupElement.timerDisposable = disposable
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
