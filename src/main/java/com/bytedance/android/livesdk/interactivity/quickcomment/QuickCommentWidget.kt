/*
 * Shows a row of quick comments in a live room and drives its height, visibility and horizontal
 * shift. onBind subscribes to the presenter's comment list, its enabled state, the keyboard state
 * and back-room changes, and collects each subscription in disposables; onReleaseData ends the
 * animators and then disposes them. Comment and keyboard changes become visibility events sent to
 * stateMachine. Back-room changes start a translationX animation whose end listener applies the
 * width and sets isShown. A tapped comment goes through sendComment, which checks bans, ticket
 * state and login before giving the text to the presenter.
 */
package com.bytedance.android.livesdk.interactivity.quickcomment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import live.util2.LiveUtils
import live.vs.room.task.data.TaskData
import app.live.room.VsPlayerContext
import app.live.seat.ChangeEvent
import app.live.seat.StateStamp
import app.common.util.ScreenUtils2
import app.common.util.doOnEnd
import app.core.ServiceLocator
import app.live.quickcomment.QuickCommentView2
import app.chat.throttle.CollapseHeightListener
import app.chat.throttle.ErrorIgnoringConsumer
import app.chat.throttle.ExpandHeightListener
import app.chat.throttle.HotGatherView
import app.chat.throttle.QuickCommentHideListener
import app.chat.throttle.QuickCommentShowListener
import app.chat.throttle.VisibilityMachine
import app.chat.throttle.WidgetDismissConsumer
import app.live.room.LiveRoomViewModel
import app.live.ticketsale.PaidLiveUtils
import app.user.model.GiftViewModelManager
import app.user.model.UserService2
import app.user.model2.UserInfo
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.interactivity.common.business.quickcomment.QuickCommentView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * 主要封装了 UI 特有的逻辑, 比如动画、键盘展开的处理等等。
 */
class QuickCommentWidget : RoomRecyclableWidget(), HotGatherView {

    /**
     * Both values are pixels: CONTENT_HEIGHT is restored after every show, hide, refresh and
     * dismiss, and OFFSET_DP is subtracted when computing the shift.
     */
    companion object {
        // 输入窗高度
        val CONTENT_HEIGHT: Int = ScreenUtils2.dpToPxInt(36.0f)
        val OFFSET_DP: Int = ScreenUtils2.dpToPxInt(12f)
    }

    var quickCommentView: QuickCommentView? = null
    /**
     * Receives every show and hide event; the onShowPage, onHidePage, onRefresh and onDismiss
     * callbacks are driven through it.
     */
    internal val stateMachine = VisibilityMachine(this)
    /**
     * Null until onBind creates it, and while it is null, addDisposable returns null instead of
     * keeping the subscription.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Built only by createAnimators, so until the enabled state first emits, every start or end
     * call on them does nothing.
     */
    private var showAnimator: Animator? = null
    private var hideAnimator: Animator? = null
    /**
     * Only the latest translation animator is kept, so onReleaseData can end only that one.
     */
    private var translationAnimator: Animator? = null
    /**
     * Written by AnimationEndListener: true after a non-GONE change has finished, and
     * resetTranslationX acts only while it is true.
     */
    var isShown = false //组件的显示状态

    override fun getLayoutId(): Int {
        return R.layout.garvinia_room_quick_comment
    }

    /**
     * The back-room state is applied first with a zero duration, so the shift jumps into place;
     * the running hide is then ended before the show starts.
     */
    override fun onShowPage() {
        LiveRoomViewModel.getOrCreate()?.backRoomViewState?.value?.let {
            animateTranslation(it, 0)
        }
        //show animation
        val contentView: View? = contentView
        contentView?.run {
            //end animation
            hideAnimator?.end()
            showAnimator?.start()
            visibility = View.VISIBLE
            layoutParams.height = CONTENT_HEIGHT
        }
    }

    /**
     * Both animators are ended, jumping to their final frames, but the view is still left visible
     * at full height before its location is logged.
     */
    override fun onHidePage() {
        LiveRoomViewModel.getOrCreate()?.backRoomViewState?.value?.let {
            animateTranslation(it, 0)
        }
        val contentView: View? = contentView
        contentView?.run {
            //end animation
            showAnimator?.end()
            hideAnimator?.end()
            visibility = View.VISIBLE
            layoutParams.height = CONTENT_HEIGHT
        }
        logViewLocation()
    }

    override fun onInit(vararg args: Any?) {
        // This must run before onBind, because the click listener and the comment updates there
        // use quickCommentView.
        quickCommentView = contentView.findViewById(R.id.view_quick_comment)
    }

    override fun onBind(vararg args: Any?) {
        // A fresh container is created first, so every subscription added below is kept and
        // released on the next dispose.
        disposables = CompositeDisposable()
        // 快捷评论列表变化
        getCommentPresenter()?.messagesLiveData
            ?.subscribe { messages ->
                onQuickCommentsUpdated(messages.map { it.content })
            }?.let {
                addDisposable(it)
            }

        // 配置更新时重建动画
        getCommentPresenter()?.state?.enabledLiveData?.subscribe {
            // The animators are rebuilt on every emission so that they use the latest config's
            // showDelay.
            createAnimators()
        }?.let {
            addDisposable(it)
        }
        setOnKeyboardListener()
        quickCommentView?.setListener(object : QuickCommentView.OnCommentClickListener {
            override fun onCommentClick(content: String) {
                sendComment(content)
            }

        })
        // Wrapping the listener removal as a disposable lets onReleaseData detach the click
        // listener along with the streams.
        addDisposable(Disposables.fromAction {
            quickCommentView?.setListener(null)
        })
        // init state
        stateMachine.send(VisibilityMachine.VisibilityEvent.DirectShowEvent())
        //进入背屏和退出背屏
        LiveRoomViewModel.getOrCreate()?.backRoomChanged
            ?.subscribe(this::onBackRoomViewChangeEvent)?.let {
                disposables?.add(it)
            }
    }

    override fun onReleaseData() {
        showAnimator?.end()
        hideAnimator?.end()
        translationAnimator?.end()
        disposables?.dispose()
        resetTranslationX()
    }

    private fun onQuickCommentsUpdated(messages: List<String>) {
        quickCommentView?.setQuickComment(messages)
        updateDisplayState()
    }

    /**
     * For example, with comments present but the keyboard open, hasVisibleComments is false and
     * AnimHideEvent is sent.
     */
    private fun updateDisplayState() {
        if (hasVisibleComments()) {
            stateMachine.send(VisibilityMachine.VisibilityEvent.AnimShowEvent())
        } else {
            stateMachine.send(VisibilityMachine.VisibilityEvent.AnimHideEvent())
        }
    }

    /**
     * The keyboard value is re-read through hasVisibleComments: keyboard closed with comments
     * present sends DirectHideEvent, and any other case sends DirectShowEvent.
     */
    private fun onKeyboardStateChanged() {
        if (hasVisibleComments()) {
            stateMachine.send(VisibilityMachine.VisibilityEvent.DirectHideEvent())
        } else {
            stateMachine.send(VisibilityMachine.VisibilityEvent.DirectShowEvent())
        }
    }

    private fun createAnimators() {
        // With no config the previous animators stay in place, and showDelay is used as the
        // duration of both.
        val display = getCommentPresenter()?.state?.state?.config
        display?.let {
            //show animation
            showAnimator = contentView.showInputAnimator(it.showDelay, CONTENT_HEIGHT).doOnEnd(QuickCommentHideListener(this))
            //hide animation
            hideAnimator = contentView.hideInputAnimator(it.showDelay, CONTENT_HEIGHT).doOnEnd(QuickCommentShowListener(this))
        }
    }

    private fun onBackRoomViewChangeEvent(event: StateStamp?) {
        // Null stamps are ignored; otherwise the stamp's state and timestamp are passed on
        // unchanged.
        if (event != null) {
            animateTranslation(event.state, event.timestamp)
        }
    }

    override fun onRefresh() {
        val contentView: View? = contentView
        // The show animation is cancelled and the hide animation restarts from its first frame.
        contentView?.run {
            showAnimator?.cancel()
            hideAnimator?.start()
            visibility = View.VISIBLE
            layoutParams.height = CONTENT_HEIGHT
        }
    }

    override fun onDismiss() {
        val contentView: View? = contentView
        contentView?.run {
            //end animation
            showAnimator?.end()
            hideAnimator?.end()
            // The height is still reset while the view is hidden, so the next show begins from
            // full height.
            visibility = View.GONE
            layoutParams.height = CONTENT_HEIGHT
        }
        logViewLocation()
    }

    private fun setOnKeyboardListener() {
        // The emitted value is not used; the keyboard state is read again inside
        // onKeyboardStateChanged.
        roomViewModel?.isKeyboardOpen2?.asObservable()?.subscribe { open ->
            onKeyboardStateChanged()
        }?.let {
            disposables?.add(it)
        }
    }

    private fun sendComment(text: String) {
        // Banned users return silently; the paid, delivery and login checks follow in order, and
        // the text is sent only when all of them pass.
        if (isBannedToTalk() || roomViewModel?.isBannedTalkOrCleanMode?.value == true) {
            return
        }
        when {
            PaidLiveUtils.isPaidNotPurchased(dataCenter) -> PaidLiveUtils.showBuyTicketTips()
            PaidLiveUtils.shouldShowDeliveryTip(roomViewModel) -> PaidLiveUtils.showDeliveryTips()
            needLoginBool() -> { //needLogin
                // On login the user info goes to WidgetDismissConsumer and errors go to
                // ErrorIgnoringConsumer; the tapped text is not sent in this branch.
                loginObservable()
                    .subscribe(WidgetDismissConsumer<UserInfo>(this), ErrorIgnoringConsumer)
                    .let {
                        addDisposable(it)
                    }
            }
            else ->// 发送
                getCommentPresenter()?.showText(text)
        }
    }

    private fun isBannedToTalk(): Boolean {
        // Chat counts as allowed when the room is not a Room or has no auth status.
        var enableChat = true
        val room = roomViewModel?.currentRoom?.value
        if (room is Room) {
            val roomStatus = room.mRoomAuthStatus
            if (roomStatus != null) {
                enableChat = roomStatus.enableChat
            }
        }
        return !enableChat //enableChat: 禁言大管控
    }

    private fun needLoginBool(): Boolean {
        return !isUserLoggedIn()
    }

    private fun loginObservable(): Observable<UserInfo> {
        // The login request carries the dialog message, the tag "comment_live" and level -1.
        val user: UserService2 = ServiceLocator.getService(IUserService::class.java).user()
        return user.loadCurrentUser(context, GiftViewModelManager.newBuilder().apply {
            key = ScreenUtils2.getString(R.string.garvinia_core_login_dialog_message)
            tag = "comment_live"
            level = -1
        }.build())
    }

    /**
     * ## 尺寸变化处理
     *
     * @param changeEvent 尺寸变化事件
     * @param delay translation 动画时长
     */
    private fun animateTranslation(changeEvent: ChangeEvent, delay: Long) {
        // Example: with value 100 and OFFSET_DP at 36 px, the translation is 100 + 6 - 36 = 70,
        // and with a container 1080 px wide the width is 1010; GONE gives 0 and the full width.
        val translation = if (changeEvent.changeType == ChangeEvent.ChangeType.GONE) 0f
        else changeEvent.value + 6f - OFFSET_DP
        val width = if (changeEvent.changeType == ChangeEvent.ChangeType.GONE)
            containerView.getWidth() else containerView.getWidth() - translation.toInt()
        quickCommentView?.let {
            translationAnimator = ObjectAnimator.ofFloat(it, "translationX", translation).apply {
                duration = delay
                // The width is applied only in onAnimationEnd, so the layout resizes after the
                // shift completes.
                addListener(AnimationEndListener(it, this@QuickCommentWidget, translation, delay, width,
                    changeEvent))
                start()
            }
        }
    }

    private fun addDisposable(d: Disposable): Boolean? {
        return disposables?.add(d)
    }

    private fun resetTranslationX() {
        // The width and shift are restored only when the last finished change was not GONE.
        if (isShown) {
            quickCommentView?.let {
                it.apply {
                    val params = layoutParams as ViewGroup.LayoutParams
                    params.width = containerView.getWidth()
                    translationX = 0f
                    layoutParams = params
                }
            }
        }
    }

    /**
     * 打印comment view的位置信息
     */
    internal fun logViewLocation() {
        quickCommentView?.let {
            // The same lookup is repeated below for the cast, and both read the current value.
            val listManager = VsPlayerContext.findByCenter(dataCenter)?.videoListener?.value
            // Location is logged and reported only when the list manager is a
            // TaskData.
            if (listManager is TaskData) {
                val location = IntArray(2)
                // location receives the on-screen x in index 0 and y in index 1, which are logged
                // and passed to updateCounts.
                it.getLocationOnScreen(location)
                LiveUtils.appendAndLog(
                    StringBuilder().append("quickComment`s location is :").append(location[0]).append(' '),
                    location[1], "QuickCommentView")

                (VsPlayerContext.findByCenter(dataCenter)?.videoListener?.value as TaskData)
                    .updateCounts("QuickCommentView", location)
            }
        }
    }


    internal fun getCommentPresenter(): QuickCommentView2? {
        // This returns null when the manager is missing or is not a QuickCommentView2.
        return roomViewModel?.quickCommentManager?.value as? QuickCommentView2
    }


    /**
     * Comments count as visible only if the keyboard is not known to be open and the view reports
     * that it has comments.
     */
    private fun hasVisibleComments() = roomViewModel?.isKeyboardOpen2?.value != true
            && quickCommentView?.hasComments() == true


    internal fun isUserLoggedIn(): Boolean {
        val user: UserService2 = ServiceLocator.getService(IUserService::class.java).user()
        return user.isLogin
    }

    /**
     * 输入框出现的动画
     */
    fun View.showInputAnimator(duration: Long, maxHeight: Int): Animator {
        // A bare fraction from 0 to 1 is animated with no target property; any effect on the view
        // comes from ExpandHeightListener, which receives the animator, the duration, this view
        // and maxHeight.
        return ObjectAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            addUpdateListener(ExpandHeightListener(this, duration, this@showInputAnimator, maxHeight))
        }
    }

    /**
     * 输入框消失的动画
     */
    fun View.hideInputAnimator(duration: Long, maxHeight: Int): Animator {
        // This mirrors showInputAnimator with a fraction from 1 to 0, handled by
        // CollapseHeightListener.
        return ObjectAnimator.ofFloat(1f, 0f).apply {
            this.duration = duration
            addUpdateListener(CollapseHeightListener(this, duration, this@hideInputAnimator, maxHeight))
        }
    }
}
