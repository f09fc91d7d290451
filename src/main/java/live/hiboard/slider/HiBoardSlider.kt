/*
 * Drives a draggable divider inside a panel. The divider's offset is clamped between a fixed
 * minimum and a maximum taken from the chat container's laid-out bottom, and each change resizes
 * the gift text area and swaps the handle icon. bindContentView must run first: it looks up the
 * views, installs the touch listener and places the bar at the minimum. Drags and snapTo both go
 * through updatePosition, which rewrites one shared state object.
 */
package live.hiboard.slider

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import com.bytedance.android.live.interactivity.R
import kotlin.math.max
import kotlin.math.min

class HiBoardSlider : HiBoardView, SlideController {
    private var listener: SlideController.Listener? = null
    /**
     * Smallest offset; at it the gift text area is exactly HEADER_HEIGHT tall, because its height
     * is the offset minus both margins.
     */
    private var minOffset: Int = TOP_MARGIN + HEADER_HEIGHT + BOTTOM_MARGIN
    /**
     * Based on screen height until the chat container's first real layout replaces it.
     */
    private var maxOffset: Int = ScreenUtils2.getSystemScreenHeight() - BOTTOM_INSET

    /**
     * Moves without a start or end callback; the listener only gets onDragMove.
     */
    override fun snapTo(offset: Int) {
        updatePosition(offset)
        listener?.onDragMove(this)
    }

    override fun setListener(listener: SlideController.Listener?) {
        this.listener = listener
    }

    /**
     * One object is mutated in place, so a caller holding getState's result sees later moves.
     */
    private val state: SlideController.SlideState = SlideController.SlideState(minOffset, SlideAnchor.ONLY_DOWN)

    override fun getState(): SlideController.SlideState {
        return state
    }

    private var viewHolder = HiBoardView.ViewHolder().apply {
        layoutId = R.layout.garvinia_layout_hiboard_v2
        closeId = R.id.iv_close
        emptyId = R.id.empty_tv
        slideBarId = R.id.hiboard_slide_bar
        giftTextId = R.id.gift_text_container
        chatTextId = R.id.chat_text_container
        userActionId = R.id.user_action_container
        filterEntryId = R.id.filter_entry_container
        filterLineId = R.id.filter_line_entry_container
    }

    override fun bindContentView(contentView: View) {
        val findView = { id:Int -> contentView.findViewById<View>(id) }
        viewHolder.rootView = contentView
        viewHolder.closeView = findView(viewHolder.closeId)
        viewHolder.emptyView = findView(viewHolder.emptyId)
        viewHolder.slideBarView = findView(viewHolder.slideBarId)
        viewHolder.giftTextView = findView(viewHolder.giftTextId)
        viewHolder.chatTextView = findView(viewHolder.chatTextId)
        viewHolder.userActionView = findView(viewHolder.userActionId)
        viewHolder.filterEntryView = findView(viewHolder.filterEntryId)
        viewHolder.filterLineView = findView(viewHolder.filterLineId)
        viewHolder.rootView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Once the chat container is laid out, the slide range ends at its bottom
                if (viewHolder.chatTextView?.bottom != 0) {
                    // Runs once, because removing the listener stops later layouts from changing
                    // the bound. A missing chat view reads as null, which is not 0, so this branch
                    // also runs then and falls back to the screen height.
                    viewHolder.rootView?.removeOnLayoutChangeListener(this)
                    maxOffset = (viewHolder.chatTextView?.bottom ?: ScreenUtils2.getSystemScreenHeight()) - BOTTOM_INSET
                    // Re-clamps the current offset into the new range.
                    updatePosition(state.offset)
                }
            }
        })

        viewHolder.slideBarView?.let { slideBar ->
            slideBar.setOnTouchListener(object : View.OnTouchListener {
                // Offset and screen Y captured at touch down; moves are measured from these.
                private var startOffset: Int = 0
                private var startRawY: Int = 0
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event == null || v == null) return false
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        // Dragging only starts from the handle area in the middle of the bar
                        if (event.x < (v.width - TOUCH_WIDTH) / 2  || event.x > (v.width + TOUCH_WIDTH) / 2) {
                            // With a 1080px wide bar and a 120px TOUCH_WIDTH, only x from 480 to
                            // 600 starts a drag; other touches are left unhandled.
                            return false
                        }
                        startOffset = state.offset
                        startRawY = event.rawY.toInt()
                        listener?.onDragStart(this@HiBoardSlider)
                        return true
                    } else if (event.action == MotionEvent.ACTION_MOVE) {
                        // rawY is in screen coordinates, so the delta is not skewed by the bar's
                        // own translation as it follows the finger; for example, start 500 with
                        // the finger 80px lower gives 580 before clamping.
                        updatePosition(startOffset + (event.rawY - startRawY).toInt())
                        listener?.onDragMove(this@HiBoardSlider)
                        return false
                    } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                        // The final position is applied before onDragEnd, so the listener reads
                        // the settled offset and anchor.
                        updatePosition(startOffset + (event.rawY - startRawY).toInt())
                        listener?.onDragEnd(this@HiBoardSlider)
                    }
                    return false
                }
            })
            // Initial placement, done only when the slide bar view exists.
            updatePosition(minOffset)
        }
    }

    override fun getViews(): HiBoardView.ViewHolder {
        return viewHolder
    }

    /**
     * Clamps, picks the anchor, then moves the bar, resizes the gift area and sets the icon; all
     * values are in pixels.
     */
    private fun updatePosition(offset: Int) {
        state.offset = min(maxOffset, max(minOffset, offset))

        // With a min of 432 and a max of 1800: 2000 clamps to 1800 and gives ONLY_UP, 100 gives
        // 432 and ONLY_DOWN, and 900 gives ANY.
        state.anchor = when (state.offset) {
            maxOffset -> SlideAnchor.ONLY_UP
            minOffset -> SlideAnchor.ONLY_DOWN
            else -> SlideAnchor.ANY
        }

        // Centres the handle on the offset line by shifting it up by half its height.
        viewHolder.slideBarView?.setTranslationY((state.offset - HANDLE_HEIGHT / 2).toFloat())
        viewHolder.giftTextView?.let { view ->
            view.layoutParams.let { lp ->
                lp.height = state.offset - TOP_MARGIN - BOTTOM_MARGIN
                view.layoutParams = lp
            }
        }

        // The icon follows the anchor, with one drawable for each limit and one for the range
        // between.
        val hiboardSlideBar = when (state.anchor) {
            SlideAnchor.ONLY_UP -> R.drawable.garvinia_ic_hiboard_slidebar_up
            SlideAnchor.ONLY_DOWN -> R.drawable.garvinia_ic_hiboard_slidebar_down
            else -> R.drawable.garvinia_ic_hiboard_slidebar
        }
        (viewHolder.slideBarView as? ImageView)?.setImageResource(hiboardSlideBar)
    }

    override fun hide() {
        viewHolder.rootView?.setVisibilityGone()
    }

    override fun isVisible(): Boolean {
        // False before bindContentView, while rootView is still null.
        return viewHolder.rootView?.visibility == View.VISIBLE
    }

    override fun show() {
        viewHolder.rootView?.setVisibilityVisible()
    }

    companion object {
        /**
         * Sizes are converted from dp to pixels once, when the companion is initialised.
         */
        private val HEADER_HEIGHT = ScreenUtils2.dpToPxInt(48.0f) * 2 + ScreenUtils2.dpToPxInt(12.0f) * 2
        private val TOP_MARGIN = ScreenUtils2.dpToPxInt(12.0f)
        private val BOTTOM_MARGIN = ScreenUtils2.dpToPxInt(12.0f)
        private val BOTTOM_INSET = ScreenUtils2.dpToPxInt(25.0f) * 2 + ScreenUtils2.dpToPxInt(12.0f) * 2
        private val HANDLE_HEIGHT = ScreenUtils2.dpToPxInt(40.0f)
        private val TOUCH_WIDTH = ScreenUtils2.dpToPxInt(40.0f)
    }

}
