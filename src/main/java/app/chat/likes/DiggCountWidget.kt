/*
 * Shows the room's like count by putting FlipView wrappers in place of host-supplied views, then
 * swapping the originals back on exit. With both a header and a bottom view, it builds two
 * wrappers whose text follows a flip cycle over description/count pairs; otherwise it wraps the
 * single top view. onEnter registers the widget with DiggWidgetComponent, which then pushes totals
 * through updateCount, and createView hands the host whichever view is currently in the layout.
 * The initialized flag and the nullable view fields are the shared state, and onExit resets them
 * together.
 */
package app.chat.likes

import android.view.View
import android.view.ViewGroup
import app.core.AppHolder
import app.core.ServiceManager
import app.common.util.NumberFormatter
import app.common.util.ScreenUtils2
import app.live.digg.animation.FlipView
import app.logging.LogUtils
import app.chat.panel2.BaseViewWidget
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import digg.widget.DiggWidgetComponent

class DiggCountWidget(initializer: BaseViewWidget.Initializer) : BaseViewWidget(initializer) {
    // 这里处理的是双 textView 的情形
    var topCountView: FlipView? = null
    /**
     * Wrapper of the single top view in the fallback layout.
     */
    var topFlipView: FlipView? = null
    /**
     * Original header and bottom views, kept so that onExit can put them back where their wrappers
     * sit.
     */
    var topAnchorView: View? = null
    var bottomAnchorView: View? = null
    var bottomFlipView: FlipView? = null

    /**
     * Original top view of the single-view layout, restored in onExit.
     */
    var fallbackView: View? = null

    /**
     * Set once setupViews has swapped in wrappers, and cleared in onExit so that the next
     * setupViews builds them again.
     */
    var initialized: Boolean = false
    val isOwnRoom: Boolean
    var countText: String

    init {
        val room = ServiceManager.getService(IRoomService::class.java).currentRoom
        val owner: User? = room?.owner
        // True only when a room and its owner exist and the owner's id equals the signed-in user's
        // id; it is computed once at construction.
        isOwnRoom = room != null && owner != null && owner.id == ServiceManager.getService(IUserService::class.java).user().currentUserId
        countText = ""
    }

    override fun onEnter() {
        DiggWidgetComponent.getInstance()?.run {
            diggCountFlipperLayoutController.value = this@DiggCountWidget

            // Shows the count already collected, if a DiggWidget exists; updateCount also runs
            // setupViews, so the later call only reapplies the hide rule.
            diggWidget.value?.run {
                updateCount(totalDiggCount)
            }
        }

        setupViews()
    }

    override fun onExit() {
        DiggWidgetComponent.getInstance()?.diggCountFlipperLayoutController?.value = null
        initialized = false
        // Each pair puts the original view back in the wrapper's slot with the wrapper's layout
        // params; a null in either slot skips that pair.
        swapViews(topFlipView, fallbackView)
        swapViews(topCountView, topAnchorView)
        swapViews(bottomFlipView, bottomAnchorView)
        topFlipView = null
        topAnchorView = null
        topCountView = null
        bottomAnchorView = null
        bottomFlipView = null
        fallbackView = null
    }

    override fun createView(): View {
        // Rebuilds when the state is inconsistent, meaning initialized with no wrapper, or not
        // initialized with no original to return; failures are swallowed and fall through to the
        // placeholder.
        if ((initialized && bottomFlipView == null && topFlipView == null) || (!initialized && bottomAnchorView == null && fallbackView == null)) {
            try {
                setupViews()
            } catch (e: Exception) {
            }
        }

        // Before setup succeeds, the host gets its own original view back; after it, the host gets
        // the wrapper, with bottom preferred over top.
        val current: View? = if (initialized) {
            bottomFlipView ?: topFlipView
        } else {
            bottomAnchorView ?: fallbackView
        }
        // As a last resort an empty View is returned so the host never gets null, using a context
        // from the top view, the header view or the application.
        return current
            ?: View(initializer.getTopView()?.context ?: initializer.getHeaderView()?.context ?: AppHolder.application)
    }

    fun setupViews() {
        val room = ServiceManager.getService(IRoomService::class.java).currentRoom
        // This runs before the wrappers are built below, so on the first call the fields are still
        // null and the hide takes effect on a later call, such as from updateCount.
        if (room?.anchorTabType == 4 && !isOwnRoom) {
            // 非本人直播间且 anchorTabType 为 4 时隐藏点赞数
            topFlipView?.visibility = View.GONE
            topCountView?.visibility = View.GONE
            bottomFlipView?.visibility = View.GONE
        }
        if (!initialized) {
            // A header plus a bottom view selects the two-wrapper layout; anything else falls back
            // to the single top view.
            if (initializer.getHeaderView() != null && initializer.getBottomView() != null) {
                topAnchorView = initializer.getHeaderView()?.also { primary ->
                    topCountView = FlipView(primary.context, countView = primary, flipType = initializer.getTitle())
                    swapViews(primary, topCountView!!)
                }
                bottomAnchorView = initializer.getBottomView()?.also { bottom ->
                    bottomFlipView = FlipView(bottom.context, descriptionView = bottom, flipType = initializer.getTitle())
                    swapViews(bottom, bottomFlipView!!)
                }
                // This check is itself a read of countTexts, so it already adds the current count
                // entry; the flip listener is installed only when getTabs gives a list that casts
                // to MutableList.
                if (countTexts != null) {
                    bottomFlipView?.setFlipCount(object : FlipView.FlipListener {
                        override fun onFlip(index: Int) {
                            handleFlipIndex(index)
                        }
                    })
                }
            } else {
                fallbackView = initializer.getTopView()?.also { single ->
                    topFlipView = FlipView(
                        single.context,
                        totalView = single,
                        flipType = initializer.getTitle(),
                        extraView = initializer.getFooterView(),
                        flipStyle = initializer.getLayoutRes()
                    )
                    swapViews(single, topFlipView!!)
                }
            }
            initialized = true
        }
    }

    private fun handleFlipIndex(index: Int) {
        // Each flip reads the getter again, so the list it indexes has just grown by one entry.
        val countTexts = countTexts
        if (countTexts != null) {
            val countTextSize = countTexts.size
            if (countTextSize > 0) {
                // The index wraps around the list: with 3 entries, flip 7 shows entry 1; pairs
                // hold the description first and the count second.
                val countDesc = countTexts[index % countTextSize]

                LogUtils.debug("Flip", "  descText  :   ${countDesc.first}  countStr :   ${countDesc.second}")

                topCountView?.setCountAndDescription(countDesc.second, countDesc.first)
                bottomFlipView?.setCountAndDescription(countDesc.second, countDesc.first)
            }
        }
    }

    val countTexts: List<Pair<String, String>>?
        get() = initializer.run {
            // Appends the current room count to the list returned by getTabs each time
            // this is read, so a reused list grows on every access.
            return (getTabs() as? MutableList<Pair<String, String>>)?.apply {
                // For example, tabs [("a","1")] with countText "5" become [("a","1"),
                // (label,"5")], where label is the formatted current-room string resource.
                if (countText != null) {
                    add(
                        Pair(
                            ScreenUtils2.getFormattedString(R.string.garvinia_digg_current_room_digg_count, ""),
                            countText
                        )
                    )
                }
            }
        }

    fun swapViews(current: View?, replacement: View?) {
        // A missing view on either side makes the swap a no-op.
        if (current == null || replacement == null) return
        (current.parent as ViewGroup).apply {
            // The replacement takes the same child index and the original's layout params, so it
            // sits exactly where the original did.
            val index = indexOfChild(current)
            val existingLayoutParams = current.layoutParams
            removeView(current)
            (replacement.parent as? ViewGroup)?.also {
                it.removeView(replacement)
            }
            addView(replacement, index, existingLayoutParams)
        }
    }

    fun updateCount(count: Int) {
        // Makes sure the wrappers exist before any text is set.
        setupViews()

        countText = NumberFormatter.formatCount(count.toLong())

        // With a non-empty description list (getTabs), the count is shown through the flip cycle in handleFlipIndex
        // instead of being set directly.
        if (initializer.getTabs().isEmpty()) {
            // With no tabs, the count goes straight to the top wrappers and bottomFlipView is not
            // updated here.
            topFlipView?.setCountText(countText)
            topCountView?.setCountText(countText)
        }
    }
}
