/*
 * Drives a pin card that shows pinned messages and handles the request dialog, request results and
 * review progress from its presenter. It registers its drag container with the room's drag
 * controller together with a delete target and a mask. onContainerReady wires the controller only
 * while dragHelper is null. onReleaseData unregisters the callback and drops the controller, so
 * the next onContainerReady wires it again. Every shown message enables dragging without a
 * permission check.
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
import app.live.interaction.pin.CommentPinWidget
import live.config.defaults.ServerClock
import app.mvi.MviPresenter
import app.common.util.ToastUtils
import live.pin.CommentEvent
import live.pin.PinEvent
import interactivity.requestpin.RequestPinDialog

/**
 * Used to control pin
 */
internal class PinControlWidget : AbsPinShowWidget<CommentPinWidget>(), DragStateListener {


    /**
     * Non-null only between onContainerReady and onReleaseData; being null gates the wiring in
     * onContainerReady.
     */
    private var dragHelper: DragController? = null
    // delete icon
    private var deleteView: View? = null
    private var deleteIcon: View? = null
    private var maskView: View? = null

    /**
     * Looked up in bindContainer and null until then, so the review calls on it do nothing before
     * binding.
     */
    private var waitingView : LottieAnimationView? = null
    private var waitingArea : View? = null

    override fun onReleaseData() {
        super.onReleaseData()

        // Unregisters this widget as drag callback. deleteView, maskView and pinModel are kept, so
        // a later onContainerReady reuses the same views and presenter.
        dragHelper?.apply {
            onDragEnd()
            onDragStart()
            setDragCallback(null)
        }
        dragHelper = null
    }

    override fun onReset() {
        sendIntent(PinEvent.PinVisibilityEvent(true))
    }

    /**
     * Events not matched here, including any enable-control event, go to the base class.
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
        }else {
            super.onChange(event)
        }
    }

    /**
     * handle the result of a pin comment request
     */
    private fun handleRequest(success: Boolean, reason: String?){
        // The drag translation is applied only on success; a non-empty message is toasted in
        // either case.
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
        // Resets the pin, shows the container with drag off and the waiting animation running, and
        // hides the message area until the next showMessage.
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
        waitingView?.cancelAnimation()
        // The whole container is hidden on failure; the toast is skipped for a null or empty
        // reason.
        dragContainer?.visibility = View.GONE
        if(!reason.isNullOrEmpty()){
            ToastUtils.showToast(reason)
        }
    }

    override fun onContainerReady() {
        // Created once per widget; later calls reuse the inflated view and mask.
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
            // containerView must implement DragController or this cast throws; the !! calls below
            // also require deleteView, maskView and dragContainer to be set.
            dragHelper = containerView as DragController?
            dragHelper?.apply {
                setItemPosition(deleteView!!, RoomDimens.minSeatSize)
                onItemScrolled(maskView!!, RoomDimens.maxPanelHeight)

                setBounds(horizontalPadding, 0, horizontalPadding, 0)
                dragContainer!!.setDragParentView(this)
                onItemCleared(dragContainer!!)

                setDragCallback(this@PinControlWidget)
            }
        }
    }

    override fun bindContainer(container: DragContainer) {
        waitingView = container.findViewById(R.id.waiting)
        waitingArea = container.findViewById(R.id.waiting_area)
    }

    override fun showMessage(
        nickName: String,
        content: String,
        state: Int,
        countDown: Long
    ) {
        super.showMessage(nickName, content, state, countDown)

        // Any shown message re-enables dragging and ends the waiting state started in
        // handleShowReviewing.
        dragContainer?.setEnableDrag(true)
        waitingView?.cancelAnimation()
        waitingArea?.visibility = View.GONE

        // state 1 counts down to the given end time
        if(state == 1) {

            // Shadows the parameter: the divided end value minus server time gives the remaining
            // milliseconds. Example: 2,300 ms left shows 3 and calls startCountDown(2, 300). Other
            // states leave the countdown view unchanged.
            val countDown = (countDown / 1000000L) - ServerClock.currentTimeMillis()

            countDownView?.let {
                it.text = (countDown/1000L+1).toString()
                it.visibility = View.VISIBLE
                it.startCountDown(countDown/1000L, countDown%1000L)
            }
        }
    }

    override fun setDragEnabled(enable: Boolean) {
        // Without a container nothing is sent. Enabling sends a clear event, disabling sends the
        // current drag offset when the controller has one, and both end with a visibility-false
        // event.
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
        // Scales the delete icon to 1.2x over 200 ms while touch is enabled, and back to 1.0x
        // otherwise.
        val scalePin = if (enable) 1.2f else 1.0f
        deleteIcon?.animate()?.let {
            it.scaleX(scalePin).setDuration(200).start()
            it.scaleY(scalePin)?.setDuration(200)?.start()
        }
    }

    override fun logId(): String = "a100.a100.a307"

    override val presenter: CommentPinWidget get() {
        // Created on first access; because onReleaseData does not clear it, the same presenter is
        // reused afterwards.
        if (pinModel == null) {
            pinModel = CommentPinWidget()
        }
        return pinModel!!
    }

    private var pinModel: CommentPinWidget? = null
}
