/*
 * Hold-to-talk button for audio comments. A press starts recording through the attached
 * controller. Dragging beyond the view's bounds, plus a vertical slop, swaps the icon and fades
 * the background to a warning tint. Release stops the recording, cancel hands off to handleCancel,
 * and both restore the idle look. onTouchEvent drives all of this by reading and writing the
 * controller's isRecording, isPressed, isSendLocked and isDisabled flags, its view and recorder,
 * and its runnables. Until setAudioController is called, touches change only the visuals;
 * animateBackgroundColor keeps one animator in the animator field, which the release and cancel
 * paths end.
 */
package com.bytedance.android.livesdk.interactivity.comment.audio

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.util.ActivityUtils
import app.common.util.doOnEnd
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.events.EventBus
import app.live.comment.audio.AudioCommentController2
import live.comment.input.emoji.AudioCommentListenerImpl
import app.live.comment.audio.AudioDialogMarker
import app.live.comment.audio.PermissionCallback
import app.live.comment.audio.AudioCommentController
import app.live.comment.audio.RecordingView
import app.live.events.EmptyEventC
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.ticketsale.PaidLiveUtils
import app.permission.util.PermissionRequester
import app.permission.util.PermissionUtils
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class VoicePressView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {
    /**
     * Receives the down, release, range-change and cancel handling. While null, every gesture is
     * purely visual.
     */
    @JvmField
    var audioController: AudioCommentController2? = null
    /**
     * Most recent colour fade. It is ended before a new fade starts and again on release or
     * cancel.
     */
    var animator: ValueAnimator? = null
    val transparentColor: Int = ScreenUtils2.getColor3(R.color.transparent)
    val speakingWarningColor: Int = ScreenUtils2.getColor3(R.color.garvinia_audio_speaking_warning)
    /**
     * inRange holds the latest hit-test result. lastInRange is the state the UI last reacted to,
     * so icon, fade and controller updates fire only when the state flips. Both reset to true on
     * release and cancel.
     */
    var inRange: Boolean = true
    var lastInRange: Boolean = true
    /**
     * Extra raw pixels allowed above and below the view before a move counts as out of range; the
     * horizontal edges get no slop.
     */
    val touchSlop: Int = 50
    /**
     * Length in milliseconds of each background colour fade.
     */
    val pressDuration: Long = 300
    lateinit var speakingIcon: ImageView
    lateinit var notSpeakingText: TextView
    lateinit var pressContainer: RelativeLayout

    /**
     * Inflates the layout into this FrameLayout and caches the three children, so the lateinit
     * fields are ready before any touch arrives.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.garvinia_view_audio_comment_long_press, this)
        speakingIcon = view.findViewById(R.id.view_speaking)
        notSpeakingText = view.findViewById(R.id.view_not_speaking)
        pressContainer = view.findViewById(R.id.press_container)
    }

    /**
     * Fades the container background's colour filter from start to end over pressDuration.
     * ArgbEvaluator blends each channel instead of the raw ints; for example, from
     * transparentColor to speakingWarningColor, every frame applies the blended colour in OVERLAY
     * mode. Ending the previous animator first snaps it to its final value, so two fades never
     * tint the same drawable at once.
     */
    fun animateBackgroundColor(start: Int, end: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(start), Integer.valueOf(end)), this, changeQuickRedirect, false, 68364).isSupported) {
            return
        }
        // The drawable is captured once, and every frame re-tints this same object and sets it
        // back on the container.
        val drawable: Drawable? = pressContainer.background
        val mode: PorterDuff.Mode = PorterDuff.Mode.OVERLAY
        val valueAnimator: ValueAnimator? = this.animator
        if (valueAnimator != null) {
            valueAnimator.end()
        }
        val colorAnimator: ValueAnimator = ValueAnimator.ofInt(start, end)
        colorAnimator.setDuration(pressDuration)
        colorAnimator.setEvaluator(ArgbEvaluator())
        colorAnimator.addUpdateListener { animation: ValueAnimator? ->
            if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 68362).isSupported) {
                return@addUpdateListener
            }
            // If the animation or its value is null, the filter falls back to transparentColor.
            drawable?.setColorFilter(animation?.animatedValue as Int? ?: transparentColor, mode)
            pressContainer.setBackground(drawable)
        }
        colorAnimator.start()
        this.animator = colorAnimator
    }

    fun setAudioController(controller: AudioCommentController2) {
        if (PatchProxy.proxy(arrayOf(controller), this, changeQuickRedirect, false, 68365).isSupported) {
            return
        }
        this.audioController = controller
    }

    /**
     * Every path returns true unless PatchProxy supplies the result, so the view keeps receiving
     * the whole gesture; a null event is also consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var booleanValue: Boolean
        val audioCommentController2: AudioCommentController2?
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 68366)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (event == null) {
            return true
        }
        val action: Int = event.action
        // On ACTION_DOWN the controller decides whether recording may start. A paid room that is
        // not yet purchased shows the ticket tip, and a room needing the delivery tip shows that
        // tip instead. Without the RECORD_AUDIO permission, the code requests it, logs the
        // toast-show event and calls onPermissionDenied. Only when the permission is granted does
        // recording begin.
        if (action == 0) {
            val audioCommentController22: AudioCommentController2? = this.audioController
            if (audioCommentController22 != null) {
                val proxy2: PatchProxyResult = PatchProxy.proxy(arrayOf(event), audioCommentController22, AudioCommentController2.changeQuickRedirect, false, 68345)
                if (proxy2.isSupported) {
                    proxy2.result as Boolean
                } else {
                    if (PaidLiveUtils.isPaidNotPurchased(audioCommentController22.dataCenter)) {
                        PaidLiveUtils.showBuyTicketTips()
                    } else if (PaidLiveUtils.shouldShowDeliveryTip(LiveRoomViewModel.getOrCreate(audioCommentController22.dataCenter))) {
                        PaidLiveUtils.showDeliveryTips()
                    } else {
                        if (!PermissionUtils.hasPermissions(audioCommentController22.context, "android.permission.RECORD_AUDIO")) {
                            PermissionRequester.with(ActivityUtils.getActivity(audioCommentController22.context)).request(PermissionCallback(), "android.permission.RECORD_AUDIO")
                            val instance: EventTracker = EventTracker.getInstance()
                            val eventParams2 = EventParams()
                            eventParams2.eventPage = "live_detail"
                            instance.sendLog("livesdk_vocal_message_toast_show", null, eventParams2, Room::class.java)
                            val iCommentListener: AudioDialogMarker? = audioCommentController22.listener
                            if (iCommentListener != null) {
                                (iCommentListener as AudioCommentListenerImpl).onPermissionDenied()
                            }
                        } else {
                            // Flags are cleared for the new gesture before the listener hears
                            // onRecordStart. Sending is then locked, and the controller's
                            // startRunnable is posted on this view to run after 500 ms.
                            audioCommentController22.isRecording = false
                            audioCommentController22.isCancelling = false
                            audioCommentController22.isPressed = false
                            event.downTime
                            val commentListener2: AudioDialogMarker? = audioCommentController22.listener
                            if (commentListener2 != null) {
                                (commentListener2 as AudioCommentListenerImpl).onRecordStart()
                            }
                            audioCommentController22.isSendLocked = true
                            audioCommentController22.voicePressView.postDelayed(audioCommentController22.startRunnable, 500)
                            // The safe cast means a missing vibrator service simply skips the 50
                            // ms buzz.
                            val vibrator = audioCommentController22.context.getSystemService("vibrator") as? Vibrator
                            vibrator?.vibrate(50)
                            EventBus.getInstance().post(EmptyEventC())
                        }
                    }
                }
            }
            // The pressed look is applied on every down, whatever the controller decided: icon
            // visible, hint text gone, speaking background.
            speakingIcon.setVisibility(0)
            speakingIcon.setImageDrawable(ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_input_voice_entry))
            notSpeakingText.setVisibility(8)
            pressContainer.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_new_comment_input_speaking_bg))
        } else if (action == 1) {
            this.lastInRange = true
            this.inRange = true
            speakingIcon.setVisibility(8)
            notSpeakingText.setVisibility(0)
            val valueAnimator: ValueAnimator? = this.animator
            if (valueAnimator != null) {
                // The end() call below sends one final update that puts the captured drawable back
                // on the container. The end callback added here clears it again afterwards.
                valueAnimator.doOnEnd { animator: Animator ->
                    if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 68360).isSupported) {
                        return@doOnEnd
                    }
                    pressContainer.setBackground(null)
                }
            }
            pressContainer.setBackground(null)
            val valueAnimator2: ValueAnimator? = this.animator
            if (valueAnimator2 != null) {
                valueAnimator2.end()
            }
            val audioCommentController23: AudioCommentController2? = this.audioController
            if (audioCommentController23 != null) {
                val proxy3: PatchProxyResult = PatchProxy.proxy(arrayOf(event), audioCommentController23, AudioCommentController2.changeQuickRedirect, false, 68344)
                if (proxy3.isSupported) {
                    proxy3.result as Boolean
                } else if (audioCommentController23.isDisabled) {
                    audioCommentController23.isDisabled = false
                } else {
                    val audioView: RecordingView? = audioCommentController23.view
                    if (audioView != null) {
                        // A hold longer than 1600 ms with isPressed false stops the recorder with
                        // true; any other case stops it with false. Example: down at 1000 and up
                        // at 2000 gives 1000 ms, so the recorder stops with false and the
                        // press-to-speak toast appears. Up at 3000 with isPressed false stops it
                        // with true. A hold of exactly 1600 ms takes the second branch but shows
                        // no toast.
                        if (event.eventTime - event.downTime > 1600 && !audioCommentController23.isPressed) {
                            val recorder: AudioCommentController? = audioCommentController23.recorder
                            if (recorder != null) {
                                recorder.stopRecordAudio(true, "")
                            }
                            UIUtils.setViewVisibility(audioCommentController23.view, 8)
                            val commentListener22: AudioDialogMarker? = audioCommentController23.listener
                            if (commentListener22 != null) {
                                (commentListener22 as AudioCommentListenerImpl).onRecordEnd()
                            }
                        } else {
                            val recorder2: AudioCommentController? = audioCommentController23.recorder
                            if (recorder2 != null) {
                                recorder2.stopRecordAudio(false, "")
                            }
                            UIUtils.setViewVisibility(audioCommentController23.view, 8)
                            if (event.eventTime - event.downTime < 1600) {
                                ToastUtils.showResToast(R.string.garvinia_audio_comment_record_press_speak)
                            }
                            val commentListener23: AudioDialogMarker? = audioCommentController23.listener
                            if (commentListener23 != null) {
                                (commentListener23 as AudioCommentListenerImpl).onRecordEnd()
                            }
                        }
                        // Whichever branch ran, both pending runnables are removed and the
                        // recording view is reset.
                        audioView.removeCallbacks(audioCommentController23.startRunnable)
                        audioView.removeCallbacks(audioCommentController23.cancelRunnable)
                        audioView.reset()
                    }
                    // These flags are cleared even when the controller has no recording view.
                    audioCommentController23.isSendLocked = false
                    audioCommentController23.isRecording = false
                    audioCommentController23.isPressed = false
                }
            }
        } else if (action == 2) {
            // Hit test on raw screen coordinates. Example: a view at left 100, top 800, width 300
            // and height 120 is in range for rawX 100 to 400 and rawY 750 to 970.
            val proxy4: PatchProxyResult = PatchProxy.proxy(arrayOf(this, event), this, changeQuickRedirect, false, 68367)
            if (proxy4.isSupported) {
                booleanValue = proxy4.result as Boolean
            } else {
                // inside horizontally, with touchSlop of extra room above and below
                val location = IntArray(2)
                getLocationOnScreen(location)
                val left: Int = location[0]
                val top: Int = location[1]
                booleanValue = event.rawX >= left && event.rawX <= width + left && event.rawY >= top - this.touchSlop && event.rawY <= height + top + this.touchSlop
            }
            this.inRange = booleanValue
            // Only a flip has an effect. Coming back in range restores the voice icon, fades
            // warning to transparent and calls handleTouch with false. Leaving range shows the
            // out-of-range icon, fades to the warning colour and calls handleTouch with true.
            // Further moves on the same side change nothing.
            if (booleanValue != this.lastInRange) {
                this.lastInRange = booleanValue
                if (booleanValue) {
                    speakingIcon.setImageDrawable(ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_input_voice_entry))
                    animateBackgroundColor(this.speakingWarningColor, this.transparentColor)
                    audioCommentController2 = this.audioController
                    if (audioCommentController2 == null) {
                        return true
                    }
                    audioCommentController2.handleTouch(event, false)
                    return true
                }
                speakingIcon.setImageDrawable(ScreenUtils2.getDrawable2(R.drawable.garvinia_audio_hint_out_of_range))
                animateBackgroundColor(this.transparentColor, this.speakingWarningColor)
                audioCommentController2 = this.audioController
                if (audioCommentController2 == null) {
                    return true
                }
                audioCommentController2.handleTouch(event, true)
                return true
            }
            return true
        } else if (action == 3) {
            this.lastInRange = true
            this.inRange = true
            speakingIcon.setVisibility(8)
            notSpeakingText.setVisibility(0)
            val valueAnimator3: ValueAnimator? = this.animator
            if (valueAnimator3 != null) {
                valueAnimator3.doOnEnd { animator: Animator ->
                    if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 68361).isSupported) {
                        return@doOnEnd
                    }
                    pressContainer.setBackground(null)
                }
            }
            pressContainer.setBackground(null)
            val valueAnimator4: ValueAnimator? = this.animator
            if (valueAnimator4 != null) {
                valueAnimator4.end()
            }
            this.audioController?.handleCancel(event)
        }
        // Any other action value is consumed without effect.
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
