/*
 * Offers, in a bottom dialog, to resend an audio comment whose sending failed. A resend click
 * calls requestAudioComment on the presenter with the failed event's audio path, its duration and
 * true. Any click then clears the presenter and dismisses the dialog, so a later click cannot send
 * again.
 */
package app.live.comment.audio

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.bytedance.android.live.interactivity.R
import app.live.comment2.ChatCommentPresenter
import app.live.events.AudioPlayEvent

class ResendDialog(context: Context,
                   private val failureEvent: AudioPlayEvent,
                   private var resendCallback: ChatCommentPresenter?)
    : AppCompatDialog(context, R.style.garvinia_common_bottom_dialog_normal), View.OnClickListener {

    /**
     * These lazy lookups must first run after setContentView in onCreate; an earlier read would
     * cache null.
     */
    private val resendButton: TextView? by lazy { findViewById(R.id.tv_resend) }
    private val cancelButton: TextView? by lazy { findViewById(R.id.tv_cancel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run { setGravity(Gravity.BOTTOM) }
        setContentView(LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_audio_comment_resend, null))
        window?.run { setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }

        resendButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_resend -> resendCallback?.run {
                requestAudioComment(failureEvent.audioPath, failureEvent.duration, true)
            }
        }
        // Also releases the dialog's reference to the presenter.
        resendCallback = null
        dismiss()
    }
}
