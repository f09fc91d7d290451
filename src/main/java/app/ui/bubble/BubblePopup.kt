/*
 * Shows a rounded bubble, holding a single-line text or a caller's view, in a PopupWindow beside
 * an anchor view, and animates it in and out. The Builder gathers settings and build() hands them
 * to the constructor, which copies them, wraps the content in a BubbleLayout and styles it.
 * showBubble stores offsets and calls showAt, which measures, places and shows the window, posts
 * the auto-dismiss task and raises shownCount. dismiss, taps and the auto-dismiss task start a
 * hide animation whose end closes the window; hidePopup closes it at once. Most methods first ask
 * PatchProxy.proxy and return its result when isSupported.
 */
package app.ui.bubble

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.view.animation.PathInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.anim.BackOvershootInterpolator
import app.ui.text.DuxTextView
import app.util.MathUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import live.util2.LiveUtils

class BubblePopup(builder: Builder) : PopupWindow() {

    companion object {

        /**
         * Passed to each PatchProxy.proxy call of the outer class; each nested class keeps its own
         * field of the same name.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Process-wide count of bubbles. It goes up by 1 at the end of each showAt that reaches
         * the show step. It goes down by 1 when a hide animation is started in startAnimation, or
         * when hidePopup runs on a bubble that is not already dismissing.
         */
        @Volatile
        @JvmField
        var shownCount: Int = 0

        /**
         * Static accessor that BubbleAnimator uses to read the lateinit bubbleLayout; like the
         * instance methods, it returns the proxy's result when that is supported.
         */
        @JvmStatic
        fun getBubbleLayout(bubblePopup: BubblePopup): BubbleLayout {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bubblePopup), null, changeQuickRedirect, true, 102350)
            if (result.isSupported) {
                return result.result as BubbleLayout
            }
            return bubblePopup.bubbleLayout
        }

        /**
         * Static entry used by AutoDismissTask; it forwards to startAnimation, where the show flag
         * picks the show or the hide animation. The Boolean reaches the proxy as the byte 1 or 0.
         */
        @JvmStatic
        fun runAnimation(bubblePopup: BubblePopup, show: Boolean, direction: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(bubblePopup, (if (show) 1 else 0).toByte(), direction), null, changeQuickRedirect, true, 102327).isSupported) {
                return
            }
            bubblePopup.startAnimation(show, direction)
        }

    }

    /**
     * Host activity: the context for the created views, and checked with isFinishing before the
     * window is shown or closed.
     */
    @JvmField
    var activity: Activity

    /**
     * The current show or hide animation. startAnimation creates it, BubbleAnimator fills and
     * starts it, and dismissInternal cancels it and sets it to null. A null value makes a pending
     * BubbleAnimator do nothing.
     */
    @JvmField
    var animatorSet: AnimatorSet? = null

    /**
     * Gravity side of the anchor the bubble sits on: 3 left, 5 right, 48 top, 80 bottom. showAt
     * sets it, and it selects the screen offset, the arrow orientation and the animation pivot.
     */
    @JvmField
    var arrowDirection: Int = 0

    /**
     * Copied from bubbleLayout.padding in showAt. When alignEdge is false, this value times 8 is
     * added to anchorShift.
     */
    @JvmField
    var arrowPadding: Int = 0

    /**
     * The scale argument of showBubble. Once per showBubble call it gains arrowPadding * 8, but
     * only when alignEdge is false.
     */
    @JvmField
    var anchorShift: Float = 0.0f

    /**
     * Half the content height for left or right, or half the content width for top or bottom. It
     * is set only when alignEdge is true and otherwise keeps its last value. Its sum with
     * anchorShift becomes bubbleLayout.mAnchorOffset.
     */
    @JvmField
    var anchorOffset: Float = 0.0f

    /**
     * Fill colour of the bubble; 0 leaves BubbleLayout's own mBgColor unchanged.
     */
    @JvmField
    var backgroundColor: Int = 0

    /**
     * Set by setupBubbleLayout, which is called on both constructor paths.
     */
    lateinit var bubbleLayout: BubbleLayout

    /**
     * Delay in ms before AutoDismissTask runs; showAt posts the task only when this is above 0.
     */
    @JvmField
    var autoDismissDelay: Long = 5000L

    /**
     * Read only in setupBubbleLayout, which runs from the constructor while this is still false,
     * because the Builder does not set it.
     */
    @JvmField
    var pressFade: Boolean = false

    /**
     * When true, BubbleAnimator puts an OvershootInterpolator(1.0) on the whole set, which
     * replaces the per-animator interpolators. The Builder does not set it.
     */
    @JvmField
    var overshoot: Boolean = false

    /**
     * True only after setupDefaultTextView has run, that is, in text mode; it gates hideSystemUi.
     */
    @JvmField
    var hasTextView: Boolean = false

    /**
     * Px added to the position computed in getShowOffset; showBubble sets them and dismiss and
     * hidePopup reset them to 0.
     */
    @JvmField
    var offsetX: Int = 0

    @JvmField
    var offsetY: Int = 0

    /** 自定义气泡视图 */
    @JvmField
    var customView: View? = null

    /**
     * Fixed content size from Builder.height. measureContent and applyStyling use it only when
     * both this and contentWidth are non-zero.
     */
    @JvmField
    var contentHeight: Int = 0

    /**
     * The Builder never sets this, so it stays 0 unless a caller assigns it; in that case both
     * fixed-size branches are skipped.
     */
    @JvmField
    var contentWidth: Int = 0

    /**
     * False with a custom view. If it is false but customView is null, the constructor still
     * builds the text view.
     */
    @JvmField
    var useTextMode: Boolean = true

    /**
     * String resource for the text; a non-zero value is applied after text, so it replaces text.
     */
    @JvmField
    var textRes: Int = 0

    @JvmField
    var text: String = ""

    /**
     * Size in dp (TypedValue unit 1); 0 keeps the 13 dp that setupDefaultTextView sets first.
     */
    @JvmField
    var textSize: Float = 13.0f

    /**
     * 0 selects the R.color.ConstTextInverse colour instead.
     */
    @JvmField
    var textColor: Int = 0

    /**
     * Called by BubbleClickListener before the optional dismiss; no Builder setter fills it.
     */
    @JvmField
    var clickListener: ClickListener? = null

    /**
     * Called when a hide animation ends, before dismissInternal; hidePopup does not call it.
     */
    @JvmField
    var dismissListener: DismissListener? = null

    /**
     * Called when a show animation starts.
     */
    @JvmField
    var showListener: ShowListener? = null

    @JvmField
    var needArrow: Boolean = true

    /**
     * Written to bubbleLayout.mPadding in applyStyling when non-zero; Builder.setText_ sets it.
     */
    @JvmField
    var padding: Float = 12.0f

    @JvmField
    var outsideTouchable: Boolean = true

    /**
     * Created only in text mode; reading this lateinit after a custom view was chosen throws.
     */
    lateinit var textView: TextView

    /**
     * Starts the hide animation. showAt posts it on the content view; showAt, dismiss and
     * hidePopup remove it, so at most one pending run follows each show.
     */
    @JvmField
    val autoDismissTask: Runnable

    @JvmField
    var needShadow: Boolean = false

    /**
     * -16777216 is 0xFF000000, opaque black in ARGB.
     */
    @JvmField
    var shadowColor: Int = -16777216

    /**
     * When false, applyStyling calls bubbleLayout.setNeedAddColor(false); true leaves the layout's
     * default.
     */
    @JvmField
    var needAddColor: Boolean = true

    /**
     * Checked by AutoDismissTask when it runs; the Builder does not set it, so it stays true
     * unless changed.
     */
    @JvmField
    var autoDismiss: Boolean = true

    /**
     * Corner radius in px; setupBubbleLayout writes it into BubbleLayout.mCornerRadius.
     */
    @JvmField
    var radius: Int = LiveUtils.applyDimensionPx("Resources.getSystem()", 1, 13)

    /**
     * When true, a tap calls dismiss after clickListener.
     */
    @JvmField
    var dismissOnClick: Boolean = true

    /**
     * True from the start of a hide, in startAnimation(false) or hidePopup, until the next showAt
     * shows the window. dismiss and hidePopup return early while it is set.
     */
    @JvmField
    var dismissing: Boolean = false

    /**
     * Makes the arrowPadding * 8 shift apply once per showBubble call; showBubble clears it and
     * showAt sets it.
     */
    @JvmField
    var offsetApplied: Boolean = false

    init {
        this.activity = builder.activity
        // 0 is none of the four sides, so applyStyling gets orientation 1 until showAt sets a real
        // side.
        this.arrowDirection = 0
        this.backgroundColor = builder.backgroundColor
        this.autoDismissDelay = builder.autoDismissDelay
        this.useTextMode = builder.useTextMode
        this.customView = builder.customView
        this.contentHeight = builder.height
        this.text = builder.text
        this.textRes = builder.textRes
        this.textSize = builder.textSize
        this.textColor = builder.textColor
        this.showListener = builder.showListener
        this.needArrow = builder.needArrow
        this.padding = builder.padding
        this.outsideTouchable = builder.outsideTouchable
        this.needShadow = builder.needShadow
        this.shadowColor = builder.shadowColor
        this.needAddColor = builder.needAddColor
        setFocusable(builder.focusable)
        this.radius = builder.radius
        this.dismissOnClick = builder.dismissOnClick
        val system = Resources.getSystem()
        MathUtils.roundToInt(TypedValue.applyDimension(1, 3.0f, system.displayMetrics))
        // -2 is WRAP_CONTENT; applyStyling may replace it with contentWidth and contentHeight.
        setWidth(-2)
        setHeight(-2)
        setOutsideTouchable(this.outsideTouchable)
        // With clipping off, the window may extend past the screen edges, so the position from
        // getShowOffset is used as computed.
        setClippingEnabled(false)
        // Transparent window background, so only the bubble layout draws.
        setBackgroundDrawable(ColorDrawable(0))
        // 1 is INPUT_METHOD_NEEDED and 16 is SOFT_INPUT_ADJUST_RESIZE.
        setInputMethodMode(1)
        setSoftInputMode(16)
        val contentView = this.customView
        // Example: Builder.setCustomView_(v) followed by setText("hi") leaves useTextMode true, so
        // v is ignored and the text view is shown. Whichever of the two calls comes last wins.
        if (this.useTextMode || contentView == null) {
            setupDefaultTextView()
        } else {
            setupBubbleLayout(contentView)
            // Only the custom-view path clears useDefaultView; the text path leaves it at its
            // default.
            this.bubbleLayout.useDefaultView = false
        }
        // Runs after the content is built, because it writes into bubbleLayout.
        applyStyling()
        // Assigned last, so no earlier step in the constructor may post it.
        this.autoDismissTask = AutoDismissTask(this)
    }

    /**
     * showAtAnchor calls this with gravity 0 and screen coordinates. Exceptions from showing or
     * from starting the animation are caught and dropped, and showAt still counts the bubble in
     * shownCount.
     */
    override fun showAtLocation(anchor: View, gravity: Int, x: Int, y: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(anchor, gravity, x, y), this, changeQuickRedirect, false, 102348).isSupported) {
            return
        }
        try {
            super.showAtLocation(anchor, gravity, x, y)
            // startAnimation does not use direction; the animator reads arrowDirection.
            startAnimation(true, gravity)
        } catch (e: Exception) {
        }
    }

    /**
     * Closes the window at once, without animation and without calling dismissListener.
     */
    fun hidePopup() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102340).isSupported) {
            return
        }
        // Once hidden, or once a hide animation has started, dismissing is true. A second hide
        // then returns here and does not decrement shownCount again.
        if (this.dismissing) {
            return
        }
        shownCount -= 1
        this.dismissing = true
        // Hidden first, so nothing stays visible even when dismissInternal skips the close for a
        // finishing activity.
        this.bubbleLayout.setVisibility(8)
        dismissInternal()
        // Drops a pending auto-dismiss so it does not run on this hidden bubble.
        getContentView().removeCallbacks(this.autoDismissTask)
        this.offsetX = 0
        this.offsetY = 0
    }

    /**
     * Animated close, used by taps, outside touches and callers. startAnimation(false) marks
     * dismissing and lowers shownCount, and the end of the animation calls dismissInternal to
     * close the window.
     */
    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102338).isSupported) {
            return
        }
        if (this.dismissing) {
            return
        }
        startAnimation(false, this.arrowDirection)
        getContentView().removeCallbacks(this.autoDismissTask)
        this.offsetX = 0
        this.offsetY = 0
    }

    /**
     * Re-measures the content view so the size getters read current values. It uses an exact spec
     * (1073741824 is MeasureSpec.EXACTLY) of contentWidth by contentHeight when both are set, and
     * Integer.MIN_VALUE for both specs otherwise.
     */
    fun measureContent() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102333).isSupported) {
            return
        }
        if (this.contentWidth != 0 && this.contentHeight != 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(this.contentWidth, 1073741824)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(this.contentHeight, 1073741824)
            getContentView().measure(widthSpec, heightSpec)
        } else {
            getContentView().measure(Integer.MIN_VALUE, Integer.MIN_VALUE)
        }
    }

    /**
     * Returns the class-level corner radius, truncated to Int; it holds the radius of the most
     * recently built bubble, not necessarily this one.
     */
    fun getDefaultDimension(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102337)
        if (result.isSupported) {
            return result.result as Int
        }
        return BubbleLayout.mCornerRadius.toInt()
    }

    /** 获取内容的最大宽度 */
    fun getMaxContentWidth(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102344)
        if (result.isSupported) {
            return result.result as Int
        }
        measureContent()
        // Example: a measured width of 200 and bubbleLayout.padding of 6 give 200 - 24 = 176.
        return getContentView().getMeasuredWidth() - this.bubbleLayout.padding * 4
    }

    fun getPaddingPx(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102336)
        if (result.isSupported) {
            return result.result as Int
        }
        return this.bubbleLayout.mPaddingPx
    }

    fun getContentHeight(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102352)
        if (result.isSupported) {
            return result.result as Int
        }
        // Measures again on every call, so the result follows the current text.
        measureContent()
        return getContentView().getMeasuredHeight()
    }

    fun getContentWidth(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102347)
        if (result.isSupported) {
            return result.result as Int
        }
        measureContent()
        return getContentView().getMeasuredWidth()
    }

    /**
     * Ends any animation and closes the window. The listeners are removed before cancel because
     * AnimatorSet.cancel also reports onAnimationEnd. For a hide, that would call dismissListener
     * and this method a second time.
     */
    fun dismissInternal() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102339).isSupported) {
            return
        }
        val animatorSet = this.animatorSet
        if (animatorSet != null) {
            animatorSet.removeAllListeners()
        }
        val animatorSet2 = this.animatorSet
        if (animatorSet2 != null) {
            animatorSet2.cancel()
        }
        this.animatorSet = null
        // The window is left open while the activity is finishing and is not touched when it is
        // not showing; errors from the close are dropped.
        if (!this.activity.isFinishing()) {
            if (isShowing()) {
                try {
                    super.dismiss()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Wraps view in a new BubbleLayout, copies the look settings into it, makes it the content
     * view and measures it. The layout starts GONE, and BubbleAnimator makes it visible when a
     * show animation begins.
     */
    fun setupBubbleLayout(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 102351).isSupported) {
            return
        }
        this.bubbleLayout = BubbleLayout(this.activity)
        // mCornerRadius belongs to the BubbleLayout class, not to this layout, so every bubble
        // shares the last value written.
        BubbleLayout.mCornerRadius = this.radius.toFloat()
        this.bubbleLayout.setBackgroundColor(0)
        this.bubbleLayout.addView(view)
        this.bubbleLayout.setGravity(17)
        this.bubbleLayout.setLayoutParams(ViewGroup.MarginLayoutParams(-2, -2))
        this.bubbleLayout.setVisibility(8)
        if (this.backgroundColor != 0) {
            this.bubbleLayout.mBgColor = this.backgroundColor
        }
        this.bubbleLayout.mNeedArrow = this.needArrow
        this.bubbleLayout.mNeedPressFade = this.pressFade
        this.bubbleLayout.mNeedShadow = this.needShadow
        this.bubbleLayout.mShadowColor = this.shadowColor
        this.bubbleLayout.setOnClickListener(BubbleClickListener(this))
        setContentView(this.bubbleLayout)
        getContentView().measure(Integer.MIN_VALUE, Integer.MIN_VALUE)
    }

    /**
     * Builds a single-line text view that is ellipsized at the end, then wraps it. Text and size
     * are applied after wrapping. textRes is applied after text, so a non-zero textRes wins, and a
     * non-zero textSize replaces the 13 dp default.
     */
    private fun setupDefaultTextView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102341).isSupported) {
            return
        }
        this.textView = DuxTextView(this.activity, null, 0)
        if (this.textColor != 0) {
            this.textView.setTextColor(this.textColor)
        } else {
            this.textView.setTextColor(ContextCompat.getColor(this.activity, R.color.ConstTextInverse))
        }
        this.textView.setTextSize(1, 13.0f)
        this.textView.setTextAlignment(5)
        this.textView.setLayoutParams(ViewGroup.LayoutParams(-2, -2))
        this.textView.setGravity(17)
        this.textView.setMaxLines(1)
        this.textView.setEllipsize(TextUtils.TruncateAt.END)
        setupBubbleLayout(this.textView)
        this.hasTextView = true
        if (!TextUtils.isEmpty(this.text)) {
            this.textView.setText(this.text)
        }
        if (this.textRes != 0) {
            this.textView.setText(this.textRes)
        }
        if (this.textSize != 0.0f) {
            this.textView.setTextSize(1, this.textSize)
        }
        getContentView().measure(Integer.MIN_VALUE, Integer.MIN_VALUE)
    }

    private fun hideSystemUi() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102343).isSupported) {
            return
        }
        if (this.hasTextView) {
            // 4102 is a set of system UI visibility flags applied to the content view.
            getContentView().setSystemUiVisibility(4102)
        }
    }

    /**
     * Applies settings that need bubbleLayout to exist. When both contentWidth and contentHeight
     * are non-zero, it fixes the window size and writes it to BubbleLayout's class-level mMinWidth
     * and mMinHeight, which all bubbles share.
     */
    private fun applyStyling() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102353).isSupported) {
            return
        }
        if (this.contentWidth != 0 && this.contentHeight != 0) {
            setWidth(this.contentWidth)
            setHeight(this.contentHeight)
            BubbleLayout.mMinWidth = getWidth()
            BubbleLayout.mMinHeight = getHeight()
        }
        if (this.hasTextView) {
            hideSystemUi()
        }
        if (this.backgroundColor != 0) {
            this.bubbleLayout.mBgColor = this.backgroundColor
        }
        if (!this.needAddColor) {
            this.bubbleLayout.setNeedAddColor(false)
        }
        // arrowDirection is still 0 here, so the orientation is 1 until showAt runs.
        this.bubbleLayout.setBubbleOrientation(getBubbleOrientation(this.arrowDirection))
        if (this.padding != 0.0f) {
            this.bubbleLayout.mPadding = this.padding
        }
    }

    /** 将 Gravity 方向转换为气泡的方向值 */
    fun getBubbleOrientation(direction: Int): Int {
        // Maps a Gravity side to BubbleLayout's orientation code: 3 gives 2, 5 gives 1, 48 gives 3
        // and 80 gives 0. Any other value, 0 included, gives 1, the same as 5.
        return when (direction) {
            3 -> 2
            5 -> 1
            48 -> 3
            80 -> 0
            else -> 1
        }
    }

    /**
     * Stores the offsets and the arrow shift, then clears offsetApplied so the padding shift is
     * added once for this call. It then shows the bubble on the side of atView given by direction,
     * a Gravity side.
     */
    fun showBubble(atView: View?, direction: Int, alignEdge: Boolean, scale: Float, offsetX: Int, offsetY: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(atView, direction, (if (alignEdge) 1 else 0).toByte(), scale, offsetX, offsetY), this, changeQuickRedirect, false, 102335).isSupported) {
            return
        }
        this.offsetX = offsetX
        this.offsetY = offsetY
        this.anchorShift = scale
        this.offsetApplied = false
        showAt(atView, direction, alignEdge)
    }

    /**
     * Returns without showing when the activity is finishing, or when atView is null or has no
     * window token. If the bubble is already showing, it closes the window without animation and
     * returns; a later call then shows it again.
     */
    private fun showAt(atView: View?, direction: Int, alignEdge: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(atView, direction, (if (alignEdge) 1 else 0).toByte()), this, changeQuickRedirect, false, 102334).isSupported) {
            return
        }
        if (this.activity.isFinishing()) {
            return
        }
        if (atView == null || atView.getWindowToken() == null) {
            return
        }
        atView.getMeasuredHeight()
        atView.getMeasuredWidth()
        getContentView().removeCallbacks(this.autoDismissTask)
        this.arrowDirection = direction
        this.arrowPadding = this.bubbleLayout.padding
        if (isShowing()) {
            super.dismiss()
            return
        }
        val orientation = getBubbleOrientation(direction)
        measureContent()
        if (alignEdge) {
            // Example: alignEdge with direction 48 and content width 120 gives anchorOffset 60;
            // with direction 3 and content height 40 it gives 20.
            this.anchorOffset = (if (direction != 80 && direction != 48) getContentHeight() else getContentWidth()) / 2.0f
        } else if (!this.offsetApplied) {
            // Example: a scale of 10 and arrowPadding of 4 give anchorShift 10 + 32 = 42.
            this.anchorShift += (this.arrowPadding * 8).toFloat()
            this.offsetApplied = true
        }
        this.bubbleLayout.mAnchorOffset = this.anchorOffset + this.anchorShift
        this.bubbleLayout.setBubbleOrientation(orientation)
        showAtAnchor(atView, direction, alignEdge)
        // Cleared only after the window is shown, so dismiss and hidePopup work again.
        this.dismissing = false
        val autoDismissDelay = this.autoDismissDelay
        // A delay of 0 or less never posts the task, so the bubble stays until something closes
        // it.
        if (autoDismissDelay > 0L) {
            getContentView().postDelayed(this.autoDismissTask, autoDismissDelay)
        }
        shownCount = shownCount + 1
    }

    /**
     * Adds getShowOffset's offset to the anchor's on-screen top-left. With gravity 0,
     * showAtLocation takes the result as absolute screen coordinates.
     */
    private fun showAtAnchor(atView: View, direction: Int, alignEdge: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(atView, direction, (if (alignEdge) 1 else 0).toByte()), this, changeQuickRedirect, false, 102329).isSupported) {
            return
        }
        val location = IntArray(2)
        atView.getLocationOnScreen(location)
        // Uses measured sizes, so the anchor must already be laid out.
        val anchorWidth = atView.getMeasuredWidth()
        val anchorHeight = atView.getMeasuredHeight()
        val offset = getShowOffset(alignEdge, direction, anchorWidth, anchorHeight)
        showAtLocation(atView, 0, location[0] + offset[0], location[1] + offset[1])
    }

    /** 根据方向计算气泡相对锚点左上角的偏移 */
    private fun getShowOffset(alignEdge: Boolean, direction: Int, anchorWidth: Int, anchorHeight: Int): IntArray {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>((if (alignEdge) 1 else 0).toByte(), direction, anchorWidth, anchorHeight), this, changeQuickRedirect, false, 102355)
        if (result.isSupported) {
            return result.result as IntArray
        }
        // Offsets are relative to the anchor's top-left. LEFT puts the bubble's right edge on the
        // anchor's left edge, RIGHT starts it at the anchor's right edge, TOP ends it at the
        // anchor's top and BOTTOM starts it at the anchor's bottom. alignEdge centres it on the
        // other axis. Any other direction returns (0, 0) without offsetX or offsetY.
        val offset = IntArray(2)
        when (direction) {
            3 -> {
                // Integer division truncates toward zero: an anchor height of 30 and a content
                // height of 45 give (30 - 45) / 2 = -7.
                val shift = if (alignEdge) (anchorHeight - getContentHeight()) / 2 else 0
                offset[0] = this.offsetX - getContentWidth()
                offset[1] = this.offsetY + shift
            }
            5 -> {
                val shift = if (alignEdge) (anchorHeight - getContentHeight()) / 2 else 0
                offset[0] = this.offsetX + anchorWidth
                offset[1] = this.offsetY + shift
            }
            48 -> {
                val shift = if (alignEdge) (anchorWidth - getContentWidth()) / 2 else 0
                offset[0] = this.offsetX + shift
                offset[1] = -getContentHeight() + this.offsetY
            }
            80 -> {
                // Example: an anchor of 100 by 40 and a content width of 60 with alignEdge give a
                // shift of (100 - 60) / 2 = 20, so the offset is (offsetX + 20, offsetY + 40).
                val shift = if (alignEdge) (anchorWidth - getContentWidth()) / 2 else 0
                offset[0] = this.offsetX + shift
                offset[1] = this.offsetY + anchorHeight
            }
        }
        return offset
    }

    /**
     * Posts the show or hide animation on the layout's message queue, so it runs after the current
     * work. A hide marks dismissing and lowers shownCount right away, before the animation runs.
     */
    fun startAnimation(show: Boolean, direction: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (show) 1 else 0).toByte(), direction), this, changeQuickRedirect, false, 102349).isSupported) {
            return
        }
        val layout = this.bubbleLayout
        if (!show) {
            shownCount -= 1
            this.dismissing = true
        }
        // Each call replaces animatorSet, and BubbleAnimator fills whichever set is current when
        // it runs.
        this.animatorSet = AnimatorSet()
        layout.post(BubbleAnimator(this, layout, show))
    }

    private class AutoDismissTask(@JvmField val popup: BubblePopup) : Runnable {

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

        /**
         * Runs after autoDismissDelay and starts the hide animation only if autoDismiss is still
         * true at that moment.
         */
        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102325).isSupported) {
                return
            }
            val bubblePopup = this.popup
            if (bubblePopup.autoDismiss) {
                BubblePopup.runAnimation(bubblePopup, false, bubblePopup.arrowDirection)
            }
        }

    }

    private class BubbleClickListener(@JvmField val popup: BubblePopup) : View.OnClickListener {

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

        /**
         * Calls clickListener first, then the animated dismiss when dismissOnClick is set.
         */
        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 102326).isSupported) {
                return
            }
            val clickListener = this.popup.clickListener
            if (clickListener != null) {
                clickListener.onClick()
            }
            if (this.popup.dismissOnClick) {
                this.popup.dismiss()
            }
        }

    }

    /**
     * Builds and starts the animation, scaling around the point where the bubble meets the anchor.
     * It does nothing if dismissInternal cleared animatorSet between the post and this run.
     */
    class BubbleAnimator(
        @JvmField val popup: BubblePopup,
        @JvmField val layout: BubbleLayout,
        @JvmField val show: Boolean
    ) : Runnable {

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102324).isSupported) {
                return
            }
            val bubblePopup = this.popup
            if (bubblePopup.animatorSet == null) {
                return
            }
            val pivotX: Float
            val pivotY: Float
            // Pivots on the side facing the anchor, at bubbleOffset along that side. LEFT uses the
            // right edge, RIGHT the left edge, TOP the bottom edge and BOTTOM the top edge; any
            // other value pivots at (0, 0).
            when (bubblePopup.arrowDirection) {
                3 -> {
                    val x = this.layout.x
                    pivotX = this.layout.getMeasuredWidth() + x
                    pivotY = this.layout.y + BubblePopup.getBubbleLayout(bubblePopup).bubbleOffset
                }
                5 -> {
                    pivotX = this.layout.x
                    pivotY = this.layout.y + BubblePopup.getBubbleLayout(bubblePopup).bubbleOffset
                }
                48 -> {
                    val x = this.layout.x
                    pivotX = BubblePopup.getBubbleLayout(bubblePopup).bubbleOffset + x
                    pivotY = this.layout.y + this.layout.getMeasuredHeight()
                }
                80 -> {
                    val x = this.layout.x
                    pivotX = BubblePopup.getBubbleLayout(bubblePopup).bubbleOffset + x
                    pivotY = this.layout.y
                }
                else -> {
                    pivotY = 0.0f
                    pivotX = 0.0f
                }
            }
            this.layout.setPivotY(pivotY)
            this.layout.setPivotX(pivotX)
            // PathInterpolator(0, 0, 1, 1) is a straight line, so the show fade is linear.
            val pathInterpolator: TimeInterpolator = PathInterpolator(0.0f, 0.0f, 1.0f, 1.0f)
            val hideInterpolator: TimeInterpolator = PathInterpolator(0.3f, 0.0f, 0.9f, 0.6f)
            // Show: alpha 0 to 1 over 90 ms, and scale 0.5 to 1 over 420 ms with
            // BackOvershootInterpolator(0.81). Hide: alpha 1 to 0 and scale 1 to 0.8, all over 120
            // ms on the hide curve.
            val alphaAnimator = ObjectAnimator.ofFloat(this.layout, "alpha", if (this.show) 0.0f else 1.0f, if (this.show) 1.0f else 0.0f)
            alphaAnimator.setInterpolator(if (!this.show) hideInterpolator else pathInterpolator)
            alphaAnimator.setDuration(if (this.show) 90L else 120L)
            val scaleXAnimator = ObjectAnimator.ofFloat(this.layout, "scaleX", if (this.show) 0.5f else 1.0f, if (this.show) 1.0f else 0.8f)
            scaleXAnimator.setInterpolator(if (this.show) BackOvershootInterpolator(0.81f) else hideInterpolator)
            scaleXAnimator.setDuration(if (this.show) 420L else 120L)
            val scaleYAnimator = ObjectAnimator.ofFloat(this.layout, "scaleY", if (!this.show) 1.0f else 0.5f, if (this.show) 1.0f else 0.8f)
            scaleYAnimator.setInterpolator(if (this.show) BackOvershootInterpolator(0.81f) else hideInterpolator)
            scaleYAnimator.setDuration(if (this.show) 420L else 120L)
            // Made visible before starting, because setupBubbleLayout and hidePopup leave it GONE.
            this.layout.setVisibility(0)
            // play and with start all three together; the set ends when the longest one ends, at
            // 420 ms on show.
            bubblePopup.animatorSet?.play(scaleXAnimator)?.with(scaleYAnimator)?.with(alphaAnimator)
            bubblePopup.animatorSet?.addListener(BubbleAnimatorListener(this))
            if (bubblePopup.overshoot) {
                // AnimatorSet.setInterpolator sets this interpolator on every child, replacing the
                // ones set above.
                bubblePopup.animatorSet?.setInterpolator(OvershootInterpolator(1.0f))
            }
            bubblePopup.animatorSet?.start()
        }

        /**
         * Links the animation to the popup: a show start calls showListener, and a hide end hides
         * the layout, calls dismissListener and closes the window.
         */
        class BubbleAnimatorListener(@JvmField val bubbleAnimator: BubbleAnimator) : AnimatorListenerAdapter() {

            companion object {

                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

            }

            override fun onAnimationStart(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 102322).isSupported) {
                    return
                }
                super.onAnimationStart(animation)
                if (this.bubbleAnimator.show) {
                    this.bubbleAnimator.popup.showListener?.onShow()
                    this.bubbleAnimator.layout.setVisibility(0)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 102323).isSupported) {
                    return
                }
                super.onAnimationEnd(animation)
                if (!this.bubbleAnimator.show) {
                    this.bubbleAnimator.layout.setVisibility(8)
                    this.bubbleAnimator.popup.dismissListener?.onDismiss()
                    // The window is closed here at the end of a hide; dismiss itself only starts
                    // the animation.
                    this.bubbleAnimator.popup.dismissInternal()
                }
            }

        }

    }

    /**
     * Collects the options; its init sets the defaults that the popup's constructor copies. Only
     * build() and setShowListener go through PatchProxy.
     */
    class Builder(activity: Activity) {

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

        @JvmField
        var activity: Activity

        @JvmField
        var backgroundColor: Int = 0

        @JvmField
        var needAddColor: Boolean = false

        @JvmField
        var duration: Long = 0

        @JvmField
        var autoDismissDelay: Long = 0

        @JvmField
        var useTextMode: Boolean = false

        @JvmField
        var customView: View? = null

        /**
         * Becomes BubblePopup.contentHeight.
         */
        @JvmField
        var height: Int = 0

        @JvmField
        var text: String = ""

        @JvmField
        var textRes: Int = 0

        @JvmField
        var textSize: Float = 0.0f

        @JvmField
        var textColor: Int = 0

        @JvmField
        var showListener: ShowListener? = null

        @JvmField
        var needArrow: Boolean = false

        @JvmField
        var padding: Float = 0.0f

        @JvmField
        var outsideTouchable: Boolean = false

        @JvmField
        var focusable: Boolean = false

        @JvmField
        var needShadow: Boolean = false

        @JvmField
        var shadowColor: Int = 0

        @JvmField
        var radius: Int = 0

        @JvmField
        var dismissOnClick: Boolean = false

        /**
         * Overwrites the field initializers above; for example, needAddColor starts false but is
         * true after init.
         */
        init {
            this.activity = activity
            this.needAddColor = true
            this.duration = 800L
            this.autoDismissDelay = 5000L
            this.useTextMode = true
            this.text = ""
            this.textSize = 13.0f
            this.needArrow = true
            this.padding = 12.0f
            this.outsideTouchable = true
            this.shadowColor = -16777216
            this.radius = LiveUtils.applyDimensionPx("Resources.getSystem()", 1, 13)
            this.dismissOnClick = true
        }

        /** The padding around the content, in px. */
        fun setText_(padding: Int): Builder {
            this.padding = padding.toFloat()
            return this
        }

        /**
         * Fixes the height only when contentWidth is also non-zero.
         */
        fun setHeight_(height: Int): Builder {
            this.height = height
            return this
        }

        fun setOutsideTouchable_(outsideTouchable: Boolean): Builder {
            this.outsideTouchable = outsideTouchable
            return this
        }

        /** How long the bubble stays before it dismisses itself, in ms; 0 keeps it. */
        fun setDuration_(duration: Long): Builder {
            this.autoDismissDelay = duration
            return this
        }

        /**
         * Passed to setFocusable in the popup's constructor.
         */
        fun setFocusable_(focusable: Boolean): Builder {
            this.focusable = focusable
            return this
        }

        fun setNeedShadow_(needShadow: Boolean): Builder {
            this.needShadow = needShadow
            return this
        }

        fun setNeedArrow_(needArrow: Boolean): Builder {
            this.needArrow = needArrow
            return this
        }

        /**
         * Writes the same field as setPopupArrowColor, so the later of the two calls wins.
         */
        fun setBackgroundColor_(color: Int): Builder {
            this.backgroundColor = color
            return this
        }

        /** Shows the view instead of a text. */
        fun setCustomView_(view: View): Builder {
            this.customView = view
            this.useTextMode = false
            return this
        }

        /** Whether a click on the bubble dismisses it. */
        fun setCancelable_(cancelable: Boolean): Builder {
            this.dismissOnClick = cancelable
            return this
        }

        /** The arrow is drawn in the bubble's fill, so its colour is the background colour. */
        fun setPopupArrowColor(color: Int): Builder {
            this.backgroundColor = color
            return this
        }

        /**
         * Switches back to text mode even after setCustomView_.
         */
        fun setText(text: String): Builder {
            this.text = text
            this.useTextMode = true
            return this
        }

        fun setShowListener(listener: ShowListener): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 102310)
            if (result.isSupported) {
                return result.result as Builder
            }
            this.showListener = listener
            return this
        }

        /**
         * Each call makes a new BubblePopup with its own BubbleLayout.
         */
        fun build(): BubblePopup {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 102318)
            if (result.isSupported) {
                return result.result as BubblePopup
            }
            return BubblePopup(this)
        }

    }

    /**
     * Called from BubbleClickListener on a tap, before any dismiss.
     */
    interface ClickListener {
        fun onClick()
    }

    /**
     * Called from the hide animation's end, not from hidePopup.
     */
    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Called when a show animation starts.
     */
    interface ShowListener {
        fun onShow()
    }

}
