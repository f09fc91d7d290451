/*
 * Shows a SEI message text received under the data center key "data_sei_message" and hides it on a
 * matching hide message or after a configured delay. onBind hides the view and starts observing;
 * onChanged filters and casts the data, and handleMessage applies show or hide actions. Both
 * actions share currentMessage and the handler's pending auto-hide task, and releasing data
 * cancels that task.
 */
package com.bytedance.android.livesdk.widget

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.live.ui2.SeiAutoHideTask
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.minigame.SeiMessage
import com.bytedance.ies.sdk.widgets.KVData

class SeiMessageWidget : LiveRecyclableWidget(), Observer<KVData?> {
    lateinit var messageView: TextView
    var currentMessage: SeiMessage? = null
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs the widget.
     */
    private val handler: Handler = Handler()
    override fun getLayoutId(): Int {
        return R.layout.garvinia_sei_message_widget
    }

    override fun onInit(objects: Array<Any?>) {
        messageView = findViewById(R.id.sei_message) as TextView
    }

    override fun onBind(objects: Array<Any?>) {
        messageView.visibility = View.GONE
        dataCenter?.observe("data_sei_message", this)
    }

    override fun onChanged(kvData: KVData?) {
        if (!isViewValid || kvData == null) {
            return
        }
        if (TextUtils.isEmpty(kvData.key) || kvData.data == null || kvData.key != "data_sei_message") {
            return
        }
        val seiMessage = kvData.data as SeiMessage
        handleMessage(seiMessage)
    }

    private fun handleMessage(seiMessage: SeiMessage?) {
        if (seiMessage == null) {
            return
        }
        when (seiMessage.action) {
            "action_show" -> {
                // A new show is ignored while a message is visible, so the first message stays
                // until it is hidden.
                if (messageView.visibility == View.VISIBLE) {
                    return
                }
                if (seiMessage.msg.isNullOrEmpty()) {
                    return
                }
                messageView.visibility = View.VISIBLE
                messageView.text = seiMessage.msg
                currentMessage = seiMessage
                updateState()
            }
            "action_hide" -> {
                // Hides only a message whose type matches the one shown; actions other than show
                // and hide are ignored.
                if (messageView.visibility != View.VISIBLE || currentMessage == null || currentMessage?.type != seiMessage.type) {
                    return
                }
                messageView.visibility = View.GONE
                messageView.text = ""
                resetState()
            }
        }
    }

    private fun updateState() {
        //启动hide message定时器
        handler.postDelayed(
            SeiAutoHideTask(this),
            LiveConfigSettingKeys.MINI_GAME_SEI_CONFIG
                .value.delayHideDuration * 1000L
        )
    }

    private fun resetState() {
        // Passing null removes every pending callback and message on this handler, including the
        // auto-hide task.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onReleaseData() {
        resetState()
    }
}
