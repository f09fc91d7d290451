/*
 * Acts as a press-and-hold record button in which a Lottie animation and a static image share one
 * slot. setState chooses which of the two is visible and which label and image asset are loaded.
 * Touches reach the callback only while touchEnabled is true: setState(INIT) turns it on and
 * stopRecord turns it off. As a result, after one press-and-release the button ignores touches
 * until it is reset to INIT.
 */
package com.bytedance.android.livesdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R

import app.logging.LogUtils
import app.common.image.OfflineResources

class RecordView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    var touchEnabled: Boolean = false
    var touchCallback: TouchCallback? = null
    lateinit var mContentView: View
    lateinit var recordAnimView: LottieAnimationView
    lateinit var normalImageView: HSImageView
    lateinit var playText: TextView

    enum class RecordState {
        INIT, RECORDING, PAUSE, PLAYING
    }

    interface TouchCallback {
        fun onRecordStart()
        fun onRecordStop()
    }

    /**
     * Inflates the layout without a parent, adds it to this view, and then loads the recording
     * animation and the init image.
     */
    init {
        mContentView = LayoutInflater.from(context).inflate(R.layout.garvinia_record_button_view, null)
        addView(mContentView)
        recordAnimView = mContentView.findViewById(R.id.record_button_iv) as LottieAnimationView
        normalImageView = mContentView.findViewById(R.id.record_normal_button_iv) as HSImageView
        playText = mContentView.findViewById(R.id.record_play_tv) as TextView
        OfflineResources.applyOfflineLottie(recordAnimView, "/record/record_jsb_ing_image/garvinia_record_recording.json")
        OfflineResources.loadOfflineImg(normalImageView, "/record/garvinia_record_init.png")
    }


    /**
     * Switches the slot to the static image and hides the animation before loading the asset at
     * the given path.
     */
    private fun setNormalImageDrawable(path: String) {
        normalImageView.visibility = View.VISIBLE
        recordAnimView.visibility = View.GONE
        OfflineResources.loadOfflineImg(normalImageView, path)
    }

    fun stopRecord() {
        touchCallback?.onRecordStop()
        touchEnabled = false
    }

    fun setState(state: RecordState) {
        when (state) {
            RecordState.INIT -> {
                touchEnabled = true
                playText.setText(R.string.garvinia_record_long_click_record)
                this.setNormalImageDrawable("/record/garvinia_record_init.png")
            }
            // RECORDING leaves touchEnabled unchanged, so the release still reaches stopRecord and
            // ends the recording.
            RecordState.RECORDING -> {
                playText.text = ""
                normalImageView.visibility = View.GONE
                recordAnimView.visibility = View.VISIBLE
                recordAnimView.playAnimation()
            }
            RecordState.PAUSE -> {
                playText.setText(R.string.garvinia_record_play)
                this.setNormalImageDrawable("/record/garvinia_record_play.png")
            }
            RecordState.PLAYING -> {
                playText.setText(R.string.garvinia_record_pause)
                this.setNormalImageDrawable("/record/garvinia_record_pause.png")
            }
        }
    }

    /**
     * Returning true on ACTION_DOWN claims the gesture, so the matching UP or CANCEL is delivered
     * here, and either one ends recording. Moves and all other actions fall back to the
     * FrameLayout handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!touchEnabled) return super.onTouchEvent(event)
        LogUtils.info("RecordAbilityDialog", "action: " + event?.let { it.getAction() })
        when (event?.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                touchCallback?.onRecordStart()
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                stopRecord()
                return true
            }
            MotionEvent.ACTION_UP -> {
                stopRecord()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
