/*
 * Shows a fold/unfold toggle for the comment area while the screen is cleared, and records each
 * click as a tracking event. The `folded` flag is the only state: updateFoldView turns it into
 * text and an arrow icon, and toggleFolded flips it and writes the new value to the data center
 * key "cmd_live_text_visible". onBind, onReleaseData and setFoldVisible(true) all put the widget
 * back to folded or the key back to true. The widget also hands the touch pipeline one FoldFilter,
 * attached to the TouchDownObserver chain through getProcessors.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.widget.TextView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.common.util.ScreenUtils2
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ChainHandler
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ProcessorItem
import com.bytedance.android.live.core.tetris.layer.core.event.processor.ProcessorSource
import app.common.image.ClearScreenHelper
import app.live.events.input.TouchDownObserver
import app.live.events.input.TouchEvent
import app.live.stats.EventTracker
import live.search.params.EventParams

class ClearScreenMsgFoldWidget : LiveRecyclableWidget(), ProcessorSource {
    /**
     * Set only in onInit, so updateFoldView checks it for null on every use.
     */
    var foldTextView: TextView? = null
    var folded = true
    /**
     * Lazy, so the filter is built on the first getProcessors call and the same instance is
     * returned after that.
     */
    val filterProvider: Lazy<FoldFilter> = lazy { FoldFilter(this) }

    class FoldFilter(private val owner: ClearScreenMsgFoldWidget) : ProcessorItem<TouchEvent> {

        /**
         * Returns true only when ClearScreenHelper.isOptimizeEnabled is on and
         * dispatchTouchIfInRect accepts the touch, using its coordinates cut to Int, against the
         * owner's container view. When the optimization is off, the short-circuit skips the
         * dispatch call entirely.
         */
        override fun process(param: TouchEvent): Boolean {
            var z = true
            if (!ClearScreenHelper.isOptimizeEnabled || !ClearScreenHelper.dispatchTouchIfInRect(
                    param.event.x.toInt(), param.event.y.toInt(), owner.containerView, param.event)) {
                z = false
            }
            return z
        }

        override fun handlerClass(): Class<out ChainHandler<TouchEvent>> {
            return TouchDownObserver::class.java
        }
    }

    override fun getProcessors(): Set<ProcessorItem<*>> {
        return setOf(filterProvider.value)
    }

    override fun onInit(vararg args: Any?) {
        this.foldTextView = findViewById<TextView>(R.id.tv_msg_fold)
        val view2 = this.contentView
        if (view2 != null) {
            // The log is sent before toggling, so click_type describes the state at the moment of
            // the click: folded gives "comment_collapse", unfolded gives "comment_extend".
            view2.setOnClickListener {
                val h = ClearScreenHelper
                // The room can be null here, and it is passed on to getTrackBuilderForClearScreen
                // as is.
                val room = this.dataCenter.get("data_room") as Room?
                val z = this.folded
                val params = h.getTrackBuilderForClearScreen(room)
                params["click_type"] = if (z) "comment_collapse" else "comment_extend"
                params["clear_type"] = h.getLastClearType()
                EventTracker.getInstance().sendLog("livesdk_comment_button_click_under_screen_clear", params, EventParams(), Room::class.java)
                toggleFolded()
            }
        }
    }

    /**
     * Every bind starts folded, redraws the label and writes true to the key, whatever state the
     * widget was in before.
     */
    override fun onBind(vararg args: Any?) {
        this.folded = true
        updateFoldView()
        val dataCenter = this.dataCenter
        if (dataCenter != null) {
            dataCenter.put("cmd_live_text_visible", true)
        }
    }

    /**
     * Leaves the key at true no matter what fold state the widget had when it was released.
     */
    override fun onReleaseData() {
        val dataCenter = this.dataCenter
        if (dataCenter != null) {
            dataCenter.put("cmd_live_text_visible", true)
        }
    }

    /**
     * Folded shows the fold string with a down arrow, and unfolded shows the unfold string with an
     * up arrow; the arrow goes in the end (right) drawable slot.
     */
    fun updateFoldView() {
        if (this.folded) {
            val textView = this.foldTextView
            if (textView != null) {
                textView.setText(ScreenUtils2.getString(R.string.garvinia_clear_screen_fold))
            }
            val textView2 = this.foldTextView
            if (textView2 != null) {
                textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_clear_screen_arrow_down), null)
            }
            return
        }
        val textView3 = this.foldTextView
        if (textView3 != null) {
            textView3.setText(ScreenUtils2.getString(R.string.garvinia_clear_screen_unfold))
        }
        val textView4 = this.foldTextView
        if (textView4 != null) {
            textView4.setCompoundDrawablesWithIntrinsicBounds(null, null, ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_clear_screen_arrow_up), null)
        }
    }

    /**
     * The state is flipped first, then the view is redrawn, then the new value is written. For
     * example, folded=true becomes false, the unfold text and up arrow appear, and false is
     * written to "cmd_live_text_visible".
     */
    fun toggleFolded() {
        this.folded = !this.folded
        updateFoldView()
        val dataCenter = this.dataCenter
        if (dataCenter != null) {
            dataCenter.put("cmd_live_text_visible", this.folded)
        }
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE. Hiding keeps the current fold state, while showing
     * resets it to folded.
     */
    fun setFoldVisible(z: Boolean) {
        val view = this.containerView
        if (view != null) {
            view.visibility = if (z) 0 else 8
        }
        if (z) {
            this.folded = true
            updateFoldView()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_widget_msg_fold
    }
}
