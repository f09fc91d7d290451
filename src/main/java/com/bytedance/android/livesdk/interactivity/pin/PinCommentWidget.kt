/*
 * Drives the on-screen pinned-comment card. It reacts to presenter events for the pin dialog,
 * request results, review progress and drag/countdown control. It also wires the card's drag
 * container into the room's drag controller, together with a delete target and a mask.
 * onContainerReady creates the delete view and mask once and registers the widget as drag
 * callback. onReleaseData undoes that registration and resets translation and presenter, so the
 * next onContainerReady wires everything again. Whether the card can be dragged follows
 * PinCommentPermission for the current anchor status.
 */
package com.bytedance.android.livesdk.interactivity.pin

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.interactivity.api.DragContainer

import app.live.room.RoomDimens
import app.drag.listener.DragController
import app.drag.listener.DragStateListener
import app.live.text.PinCommentPermission
import live.config.defaults.ServerClock
import app.mvi.MviPresenter
import app.common.util.ToastUtils
import app.common.util.isAnchor
import app.live.interaction.pin.CommentPinWidget
import live.pin.CommentEvent
import live.pin.PinEvent
import interactivity.requestpin.RequestPinDialog

/**
 * Shows a pinned comment that can be dragged onto a delete area
 */
internal class PinCommentWidget : AbsPinShowWidget<CommentPinWidget>(), DragStateListener {

    /**
     * Set from containerView in onContainerReady and cleared in onReleaseData; its being null is
     * what lets onContainerReady register the delete view, mask and callback again.
     */
    private var dragHelper: DragController? = null

    // delete icon
    private var deleteView: View? = null
    /**
     * Icon inside deleteView that setTouchEnabled scales while touch is enabled.
     */
    private var deleteIcon: View? = null
    private var maskView: View? = null

    /**
     * Waiting animation shown while a pin request is under review; looked up in bindContainer, so
     * it stays null until that runs and calls on it do nothing before then.
     */
    private var waitingView : LottieAnimationView? = null
    private var waitingArea : View? = null


    /**
     * Comment-specific events are handled here; every other event type goes to the base class.
     */
    override fun onChange(event: CommentEvent) {
        if (event is CommentEvent.CommentPinDialogEvent) {
            RequestPinDialog(
                this.context, event.pinned, event.clickEvent
            ).show()
        } else if(event is CommentEvent.CommentRequestFailEvent){
            handleRequest(event.isSuccess, event.message)
        }else if(event is CommentEvent.CommentReviewingEvent){
            handleShowReviewing()
        }else if(event is CommentEvent.CommentReviewFailEvent){
            handleReviewFailed(event.reason)
        }else if(event is CommentEvent.EnableControlEvent){
            handleEnableChange(event.isEnable,event.buttonMode, event.countDownMs)
        }else {
            super.onChange(event)
        }
    }

    /**
     * handle the result of a pin comment request
     */
    private fun handleRequest(success: Boolean, reason: String?){
        // The translation is applied only on success, but any non-empty message is toasted whether
        // or not the request succeeded.
        if(success) {
            dragContainer?.applyTranslation()
        }
        if(!reason.isNullOrEmpty()){
            ToastUtils.showToast(reason)
        }

    }

    /**
     * handle request review show
     */
    private fun handleShowReviewing(){
        // Clears the current pin first, then shows the container with dragging off, the waiting
        // area visible with its animation playing, and the message area gone; showMessage later
        // stops the animation and hides the waiting area.
        resetPin()

        dragContainer?.apply {
            setEnableDrag(false)
            visibility = View.VISIBLE
        }
        waitingArea?.visibility = View.VISIBLE
        waitingView?.playAnimation()

        messageArea?.visibility = View.GONE
    }

    /**
     * handle review fail
     */
    private fun handleReviewFailed(reason: String?){
        // Stops the waiting animation and hides the whole container; no toast is shown for a null
        // or empty reason.
        waitingView?.cancelAnimation()
        dragContainer?.visibility = View.GONE
        if(!reason.isNullOrEmpty()){
            ToastUtils.showToast(reason)
        }
    }

    /**
     * handle enable control event
     */
    private fun handleEnableChange(enable: Boolean, mode:Int, duration : Long){
        dragContainer?.setEnableDrag(enable)
        // The countdown is refreshed only when enabling; disabling leaves the countdown view as it
        // was.
        if(enable){
            showCountDown(mode, duration)
        }
    }

    fun showCountDown(mode:Int, duration: Long){
        // state 1 counts down to the given end time, any other state hides the countdown
        if(mode == 1){

            // The input is divided by 1,000,000 and the server time is subtracted, giving the
            // remaining milliseconds. Example: 5,500 ms left gives the text 5500/1000+1 = 6 and
            // startCountDown(5, 500), so whole seconds and leftover milliseconds are passed
            // separately and the label rounds up.
            val countDown = (duration / 1000000L) - ServerClock.currentTimeMillis()

            countDownView?.let {
                it.text = (countDown/1000L+1).toString()
                it.visibility = View.VISIBLE
                it.startCountDown(countDown/1000L, countDown%1000L)
            }
        } else {
            // INVISIBLE rather than GONE keeps the countdown's layout space.
            countDownView?.visibility = View.INVISIBLE
        }
    }

    override fun showMessage(
        nickName: String,
        content: String,
        state: Int,
        countDown: Long
    ) {
        super.showMessage(nickName, content, state, countDown)
        waitingView?.cancelAnimation()
        waitingArea?.visibility = View.GONE

        // Permission is checked on every message: allowed users get drag on and the countdown for
        // this state, while others get drag off and the countdown left untouched.
        if(PinCommentPermission.canPinComment(dataCenter.isAnchor())) {
            dragContainer?.setEnableDrag(true)
            showCountDown(state, countDown)
        } else {
            dragContainer?.setEnableDrag(false)
        }
    }

    override fun onReleaseData() {
        super.onReleaseData()

        // Detaches this widget as drag callback before the controller reference is dropped.
        dragHelper?.apply {
            onDragEnd()
            onDragStart()
            setDragCallback(null)
        }
        dragHelper = null

        // Resets translation so a reused container starts at its laid-out position; pinModel is
        // cleared so presenter builds a new one on next access.
        dragContainer?.apply {
            translationX = 0.0f
            translationY = 0.0f
        }
        pinModel = null
    }

    override fun onReset() {
        sendIntent(PinEvent.PinVisibilityEvent(true))
    }

    override fun onContainerReady() {
        // The delete view and mask are created once and kept across releases, since onReleaseData
        // does not clear them.
        if (deleteView == null) {
            deleteView =
                LayoutInflater.from(containerView.context).inflate(
                    R.layout.garvinia_room_pin_message_delete,
                    containerView,
                    false
                )
            deleteIcon = deleteView?.findViewById(R.id.delete_icon)
        }
        if (maskView == null) {
            maskView = View(containerView.context).apply {
                setBackgroundColor(Color.parseColor("#33000000"))
            }
        }
        if (dragHelper == null) {
            // containerView must implement DragController; a non-null value of another type throws
            // ClassCastException despite the nullable cast. This block runs only while dragHelper
            // is null, that is, on first readiness or after onReleaseData.
            dragHelper = containerView as DragController?
            dragHelper?.apply {
                // deleteView, maskView and dragContainer must be non-null by this point or the !!
                // throws.
                setItemPosition(deleteView!!, RoomDimens.minSeatSize)
                onItemScrolled(maskView!!, RoomDimens.maxPanelHeight)

                setBounds(horizontalPadding, 0, horizontalPadding, 0)
                dragContainer!!.setDragParentView(this)
                onItemCleared(dragContainer!!)

                setDragCallback(this@PinCommentWidget)
            }
        }

        // Both start hidden each time the container becomes ready.
        deleteView?.visibility = View.GONE
        maskView?.visibility = View.GONE

        //comment pin 由准入策略控制
        dragContainer?.setEnableDrag(PinCommentPermission.canPinComment(dataCenter.isAnchor()))
    }

    override fun bindContainer(container: DragContainer) {
        waitingView = container.findViewById(R.id.waiting)
        waitingArea = container.findViewById(R.id.waiting_area)
    }

    override fun setDragEnabled(enable: Boolean) {
        // Nothing is sent without a container. Enabling sends a clear event, and disabling reports
        // the container's current drag offset if the controller returns one. Both cases then send
        // a visibility-false event.
        dragContainer?.let {
            if (enable) {
                sendIntent(PinEvent.PinClearEvent)
            } else {
                dragHelper?.let { itHelper ->
                    itHelper.getDragOffset(it)?.let { pair ->
                        sendIntent(PinEvent.PinOffsetEvent(pair.first.toFloat(), pair.second.toFloat()))
                    }
                }

            }
            sendIntent(PinEvent.PinVisibilityEvent(false))
        }
    }

    override fun setTouchEnabled(enable: Boolean) {
        // The delete icon grows to 1.2x over 200 ms while touch is enabled and returns to 1.0x
        // when it is not.
        val scalePin = if (enable) 1.2f else 1.0f
        deleteIcon?.animate()?.let {
            it.scaleX(scalePin).setDuration(200).start()
            it.scaleY(scalePin)?.setDuration(200)?.start()
        }
    }

    override fun logId(): String = "a100.a100.a310"

    override val presenter: CommentPinWidget get() {
        // Lazily creates the presenter; a new one is built after onReleaseData nulls pinModel.
        if (pinModel == null) {
            pinModel = CommentPinWidget()
        }
        return pinModel!!
    }

    private var pinModel: CommentPinWidget? = null

}
