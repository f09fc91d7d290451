/*
 * Shows a timed guide bubble in the user info panel, built from a CommonBubbleConfig. onCreate
 * subscribes two menu-context event streams to binders that receive this element, and creates a
 * SpecialMessageHandler. showPopup inflates the bubble view and loads its background image
 * asynchronously. BubbleCallback.onSuccess then styles the view, replaces any bubble still
 * showing, publishes the new one to the room context, logs a show event and starts a dismissal
 * timer. The popup and timerDisposable fields are shared by the callback, the timer consumer and
 * onPause, which tears them all down.
 */
package com.bytedance.android.live.room.navi.userinfo.component

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.StringUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import room.userinfo.element.UserInfoAbility
import app.live.userinfo.follow.SpecialMessageHandler
import app.userinfo.model.UserInfoAvatarAnchorPop
import app.core.ServiceLocator
import app.ui.toast.RtlUtils
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.common.image.ImageLoader
import app.live.popup.CountDownFactory
import app.live.text2.TextPieceHelper
import app.live.stats.EventTracker
import app.live.userinfo.binding.PopupBubbleBinder
import app.live.userinfo.binding.PopupMessageBinder
import com.meituan.robust.ChangeQuickRedirect
import app.live.room.chat.CommonBubbleConfig
import java.util.HashMap
import java.util.concurrent.TimeUnit

class UserInfoPopupElement(userInfoAbility: UserInfoAbility) : BaseElement(userInfoAbility) {

    private var messageHandler: SpecialMessageHandler? = null
    /**
     * Starts as an empty CompositeDisposable so dispose() can be called before any timer exists;
     * each new timer subscription replaces it.
     */
    var timerDisposable: Disposable = CompositeDisposable()
    /**
     * Holds the most recent bubble; onSuccess reassigns it and onPause clears it.
     */
    var popup: CountDownFactory? = null

    override fun bindViews() {
    }

    override fun onCreate() {
        userInfoVM.menuContext.let { shareVm ->
            subscribeElement(shareVm.showUserInfoBubble.onEvent(), PopupBubbleBinder(this))
            subscribeElement(shareVm.anchorShareNotice.onEvent(), PopupMessageBinder(this))
        }
        messageHandler = SpecialMessageHandler(dataCenter, userInfoVM).apply { this.init() }
    }

    fun onDestroy() {
    }

    /**
     * Dismisses the popup only if it is still showing, then drops the reference.
     */
    override fun onPause() {
        popup?.takeIf { it.isShowing }?.dismiss()
        popup = null
        timerDisposable.dispose()
        messageHandler?.release()
    }

    /**
     * When map is non-null, user_id is written into the caller's map itself, so bubbleConfig.extra
     * keeps the entry after the call; a null map gets a fresh HashMap instead.
     */
    fun sendEvent(eventName: String, map: MutableMap<String, String>?) {
        val params = map ?: HashMap()
        params["user_id"] = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId().toString()
        EventTracker.getInstance().sendLog(eventName, params, Room::class.java)
    }

    fun showPopup(buffConfig: CommonBubbleConfig) {
        // A null context is only logged here; the elvis return on the next line is what stops the
        // work.
        if (getContext() == null) {
            LogUtils.error("UserInfoPopupElement", "showBgAndTrianglePop failed. context is null")
        }

        val ctx = getContext() ?: return
        // Inflated with no parent because the view becomes the content of the CountDownFactory
        // popup, not part of this element's layout.
        val contentView = LayoutInflater.from(ctx).inflate(R.layout.garvinia_user_info_popup_view, null)
        val popText = contentView.findViewById<TextView>(R.id.popup_text)
        val popArrow = contentView.findViewById<ImageView>(R.id.popup_arrow)
        // Nothing is shown until the background load succeeds; BubbleCallback.onFailure is empty,
        // so a failed load leaves no bubble.
        ImageLoader.loadBackground(
                popText,
                buffConfig.backgroundImage,
                RtlUtils.isRtl(ScreenUtils2.getContext()),
                BubbleCallback(popText, buffConfig, popArrow, ctx, contentView)
        )
    }


    inner class BubbleCallback(private val textView: TextView,
                               private val bubbleConfig: CommonBubbleConfig,
                               private val arrowView: ImageView,
                               private val context: Context,
                               private val popupView: View) : ImageLoader.BitmapCallback {

        override fun onSuccess(bitmap: Bitmap) {
            // Scales the nine-patch relative to a density of 3: a density of 3.0 gives 1.0 and 2.0
            // gives about 0.67; without resources the scale falls back to 1.0.
            val screenDensity = if (ScreenUtils2.getResources2() != null)
                ScreenUtils2.getResources2().displayMetrics.density / 3.0f
            else
                1.0f

            val bgDrawable = ImageLoader.createNinePatch(bitmap, screenDensity)
            ScreenUtils2.setBackground(textView, bgDrawable)
            textView.setText(TextPieceHelper.buildMessageText(bubbleConfig.text, null).text)

            // arrow
            ImageLoader.showModel(arrowView, bubbleConfig.arrowImage)
            val layoutParams = arrowView.layoutParams as FrameLayout.LayoutParams
            // leftMargin and marginStart get the same pixel value, so the arrow offset is the same
            // in left-to-right and right-to-left layouts.
            layoutParams.leftMargin = CommonBubbleConfig.convertToPx(bubbleConfig.arrowMargin, context)
            layoutParams.setMarginStart(CommonBubbleConfig.convertToPx(bubbleConfig.arrowMargin, context))
            arrowView.layoutParams = layoutParams

            // Cancels the previous countdown and closes any bubble still showing, so at most one
            // bubble and one timer are live at a time.
            timerDisposable.dispose()
            popup?.takeIf { it.isShowing }?.dismiss()
            popup = CountDownFactory.create(context)
                    .setView(popupView)
                    .apply { actionListener = PopupViewBinder() }
                    .setFocusable(true).build()

            // Publishes the new popup to the room context, with the numeric arguments passed as
            // they stand.
            userInfoVM.roomContext.anchorPop.value = UserInfoAvatarAnchorPop(popup, 2, 0, 0, 0)

            sendEvent("livesdk_top_bubble_guide_show", bubbleConfig.extra)

            // The earlier timer was disposed above, so the field holds the only pending timer;
            // onPause disposes it.
            timerDisposable = Observable.timer(bubbleConfig.duration.toLong(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TimeoutConsumer())
        }

        override fun onFailure(e: Exception?) {
        }

        inner class PopupViewBinder : CountDownFactory.ActionListener {
            override fun onAction(view: View, countDown: CountDownFactory) {
                // The whole bubble view becomes clickable, with the listener bound to the
                // CountDownFactory that called this method.
                view.setOnClickListener(PopupClickListener(countDown))
            }

            inner class PopupClickListener(private val countDown: CountDownFactory) : View.OnClickListener {
                override fun onClick(v: View?) {
                    // An empty schemeUrl skips navigation, but the click is still logged and the
                    // bubble is still closed.
                    if (!StringUtils.isEmpty(bubbleConfig.schemeUrl)) {
                        ServiceLocator.getService(ILiveActionHandler::class.java).handle(context, bubbleConfig.schemeUrl)
                    }
                    var eventName = bubbleConfig.eventName
                    // Falls back to the default click event name when the config gives none.
                    if (StringUtils.isEmpty(bubbleConfig.eventName)) {
                        eventName = "livesdk_top_bubble_guide_click"
                    }
                    sendEvent(eventName, bubbleConfig.extra)
                    countDown.dismiss()
                }
            }
        }
    }

    inner class TimeoutConsumer : Consumer<Long> {
        override fun accept(time: Long?) {
            // Only dismisses the popup and keeps the reference, so a later onPause or onSuccess
            // finds it not showing and skips the dismiss.
            popup?.takeIf { it.isShowing }?.dismiss()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
