/*
 * Fills in and shows a toolbar bubble popup once a background drawable is ready. If the bubble's
 * anchor is no longer attached, the bubble is dismissed and nothing else is done. Otherwise it
 * applies the padding from the shared refs and the background, builds the text and the arrow icon,
 * and for action types 2 and 3 wires an extra gift click view. It then builds a CountDownFactory
 * popup whose action listener pauses the timer callbacks and handles clicks, which report an event
 * and may open the scheme. Last, it moves the arrow when the bubble is too wide, shows the popup,
 * records the show, and schedules an automatic dismiss.
 */
package app.live.broadcast.toolbar

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.rx.addTo
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.live.model.state.IconBubbleCommand
import app.live.popup.CountDownFactory
import app.live.room.LiveRoomViewModel
import app.live.room.chat.RichText
import app.live.room.chat.TextFormat
import app.live.text2.TextPieceHelper
import app.text.parse.ParseConfig
import app.prefs.ToolbarProperties
import com.bytedance.android.live.room.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.common.utility.UIUtils
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import live.util2.LiveUtils
import java.util.concurrent.TimeUnit

class ToolbarBubbleBinder(
    val bubble: ToolbarBubble,
    val bubbleTv: TextView,
    val paddingH: Ref.IntRef,
    val paddingV: Ref.IntRef,
    val model: IconBubbleCommand,
    val bubbleArrow: ImageView,
    val giftIconClickView: View,
    val toolbarCallback: TimerCallbacks,
    val anchorView: View,
    val displayTime: Long,
) : (Drawable) -> Unit {
    companion object {
        /**
         * A value in dp. It is used both as the margin from the screen's right edge and as the
         * bubble text's right margin.
         */
        val popupPadding = 8f
    }

    override fun invoke(bgDrawable: Drawable) {
        // A detached anchor cannot host the popup, so the bubble is dismissed before any view is
        // touched.
        if (!ToolbarBubble.isAttached(bubble.anchorView)) {
            bubble.dismiss()
            return
        }
        // The padding comes from the refs at call time and is the same on the left and right, and
        // on the top and bottom.
        bubbleTv.setPadding(paddingH.element, paddingV.element, paddingH.element, paddingV.element)
        ScreenUtils2.setBackground(bubbleTv, bgDrawable)
        // A string colour override is built only when the params carry message_type "101".
        // Otherwise null is passed to the text builder.
        val parseConfig = if (model.params?.get("message_type") == "101") {
            ParseConfig().also {
                it.stringColor = Color.parseColor("#b44100")
            }
        } else null
        // A ready-made model.action takes priority. Without it, the plain text is wrapped with a
        // default colour formatted as eight hex digits with alpha, for example 0xFF333333 becomes
        // "#FF333333".
        val bubbleText = model.action ?: RichText().let {
            it.defaultPattern = model.text
            it.defaultFormat = TextFormat().also { format ->
                format.color = String.format("#%08X", bubble.context.resources.getColor(R.color.garvinia_color_popup_text))
            }
            it
        }
        val parse = TextPieceHelper.buildMessageText(bubbleText, parseConfig)
        bubbleTv.text = parse.text
        // Uses the model's icon only when it is valid. Otherwise it falls back to the built-in
        // arrow drawable.
        if (model.selectedIcon?.isValid == true) {
            ImageLoader.showModel(bubbleArrow, model.selectedIcon)
        } else {
            bubbleArrow.setImageDrawable(bubble.context.resources.getDrawable(R.drawable.garvinia_ic_popup_arrow))
        }

        val isInAnchorSmallGift = model.actionType == 2
        val isInAnchorGift = model.actionType == 3
        // Only action types 2 and 3 show the gift click view. A click on it reports "click", stops
        // the timer callbacks and closes the bubble.
        val smallGiftClick = isInAnchorSmallGift || isInAnchorGift
        if (smallGiftClick) {
            UIUtils.setViewVisibility(giftIconClickView, View.VISIBLE)
            giftIconClickView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ToolbarBubble.reportBubbleEvent(
                        bubble,
                        model.params,
                        model.messageType,
                        "click"
                    )
                    toolbarCallback.onStop()
                    bubble.dismiss()
                }
            })
        }
        // A null scheme becomes an empty string, so the scheme branch below is skipped.
        val scheme = model.scheme ?: ""
        val builder =
            CountDownFactory.create(bubble.context).setView(anchorView).setCancelable(true)
                .setDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        bubble.dismiss()
                    }
                }).also {
                    it.actionListener = object : CountDownFactory.ActionListener {
                        // The popup hands over the view to wire here. The timer callbacks are
                        // paused as soon as this happens, before any click.
                        override fun onAction(view: View, factory: CountDownFactory) {
                            toolbarCallback.onPause()
                            view.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    ToolbarBubble.reportBubbleEvent(
                                        bubble,
                                        model.params,
                                        model.messageType,
                                        "click"
                                    )
                                    // The scheme is opened only when it is not empty and the
                                    // action type is not 3.
                                    if (scheme.isNotEmpty() && !isInAnchorGift) {
                                        // 打开 scheme
                                        if (ToolbarProperties.GIFT_CYCLE_RELEASE_ID.value >= 0) {
                                            // If the scheme has no gift_id query parameter, the id
                                            // becomes -1 and can never match.
                                            val giftId =
                                                Uri.parse(scheme).getQueryParameter("gift_id")?.toLong()
                                                    ?: -1
                                            val giftIds = ToolbarProperties.GIFT_CYCLE_RELEASE_GIFT_IDS.value
                                            // Example: for a scheme with gift_id=5 and a list that
                                            // holds 5, the id is reset and the release is reported
                                            // once.
                                            if (giftId != -1L && giftIds?.isNotEmpty() == true && giftIds.contains(giftId)) {
                                                // 在 cycle gift ids 白名单内
                                                ToolbarProperties.GIFT_CYCLE_RELEASE_ID.value = -1
                                                LiveUtils.reportGiftCycleRelease(
                                                    false,
                                                    ToolbarManager2.getDataCenter(),
                                                    ToolbarButton.MORE
                                                )
                                            }
                                        }
                                        // The scheme is handed to the action handler whether or
                                        // not the whitelist matched. Nothing happens if the
                                        // service is not found.
                                        ServiceLocator.getService(ILiveActionHandler::class.java)
                                            ?.handle(bubble.context, scheme)
                                    }
                                    // Type 3 restarts the timer callbacks that were paused when
                                    // onAction ran.
                                    if (model.actionType == 3) {
                                        toolbarCallback.onStart()
                                    }
                                    // Clicks on the bubble text or the gift click view leave the
                                    // bubble open. A click on any other view closes it.
                                    if (view != bubbleTv && view != giftIconClickView) {
                                        bubble.dismiss()
                                    }
                                }
                            })
                        }
                    }
                }
        // The built popup is stored on the bubble so that the later steps and dismiss can reach
        // it.
        bubble.popup = builder.build()
        val common: ToolbarBubble = bubble
        common.popup?.let { popup ->
            val size = bubbleTv.measuredWidth
            val paddingH = UIUtils.dip2Px(bubble.context, popupPadding)
            val arr = IntArray(2)
            bubble.anchorView.getLocationOnScreen(arr)
            val anchorX = arr[0]
            // This is the room between the anchor's centre and the right screen edge, less the
            // padding. Example: a 1080px screen, 24px padding, anchorX 900 and a 60px anchor give
            // 1080-24-900-30 = 126.
            val locateWidth = ScreenUtils2.getDisplayMetrics2(bubble.context).widthPixels - paddingH - anchorX - bubble.anchorView.width / 2
            // A bubble wider than twice that room cannot be centred on the anchor, so the arrow is
            // pinned from the right instead. With the example, any width over 252 does this.
            if (size > 2 * locateWidth) {
                val alignWithAnchor = { view: View ->
                    val layoutParams = view.layoutParams
                    if (layoutParams is LinearLayout.LayoutParams) {
                        layoutParams.gravity = Gravity.RIGHT
                        // Puts the view's centre locateWidth + paddingH from its parent's right
                        // edge. With the example numbers and a 30px arrow, the margin is 126+24-15
                        // = 135.
                        layoutParams.rightMargin = (locateWidth + paddingH - view.measuredWidth / 2).toInt()
                        view.layoutParams = layoutParams
                    }
                }
                alignWithAnchor(bubbleArrow)
                if (smallGiftClick) {
                    alignWithAnchor(giftIconClickView)
                }
                // -3 表示保持原值
                UIUtils.updateLayoutMargin(
                    bubbleTv,
                    -3,
                    -3,
                    ScreenUtils2.dpToPxInt(popupPadding),
                    -3
                )
            }
            // Gift bubbles are shown with a -2dp x offset and a 38dp y offset. Other bubbles are
            // lifted by 4dp when the viewer is the anchor, and by 2dp otherwise.
            if (smallGiftClick) {
                popup.show(
                    bubble.anchorView,
                    1,
                    0,
                    ScreenUtils2.dpToPxInt(-2f),
                    ScreenUtils2.dpToPxInt(38f)
                )
            } else {
                val offsetY = if (LiveRoomViewModel.getOrCreate()?.isAnchor2?.value == true) {
                    -4f
                } else {
                    -2f
                }
                popup.show(
                    bubble.anchorView,
                    1,
                    0,
                    0,
                    ScreenUtils2.dpToPxInt(offsetY)
                )
            }
            // The show count and the "show" event are recorded only when a popup was actually
            // built.
            ToolbarBubble.addShowTimes(bubble, model.messageType)
            ToolbarBubble.reportBubbleEvent(bubble, model.params, model.messageType, "show")
        }
        // The display time is in seconds, and zero or less means no automatic dismiss. The timer
        // is collected in the bubble's disposables.
        if (displayTime > 0) {
            Observable.timer(displayTime, TimeUnit.SECONDS).let(RxUtils::applySchedulers).subscribe(object : Consumer<Long> {
                override fun accept(o: Long) {
                    bubble.dismiss()
                }
            }).addTo(bubble.disposables)
        }
    }
}
