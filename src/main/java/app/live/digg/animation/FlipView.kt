/*
 * A FrameLayout that flips between groups of child views, sliding one group up and out of frame
 * while the next slides in from below. The constructor builds its own small TextViews for
 * whichever of totalView, countView and descriptionView are given. It sorts the given views and
 * these text views into up to three groups and skips empty ones. On attach it adopts the given
 * views as children, builds the animations and a two-second timer, then picks a mode from
 * flipType: a fixed group, a five-second cycle, or a switch driven by digg events that reverts
 * after two seconds. Detaching disposes the digg-event subscription and cancels the timer.
 */
package app.live.digg.animation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.ui.util.IntervalTimer
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import digg.widget.DiggWidgetComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import live.search.params.EventParams

/**
 * The given views are not laid out here until onAttachedToWindow moves them in. Only the first
 * three get a matching built text view. flipStyle 11 turns on the tag reports in showPrimaryGroup
 * and showSecondaryGroup.
 */
@SuppressLint("ViewConstructor")
class FlipView(
    context: Context,
    private val totalView: View? = null,
    private val countView: View? = null,
    private val descriptionView: View? = null,
    private val flipType: String = "",
    private val extraView: View? = null,
    private val flipStyle: Int = 3
) :
    FrameLayout(context) {

    internal var flipListener: FlipListener? = null

    interface FlipListener {
        fun onFlip(flipState: Int)
    }

    /**
     * Advanced by one on each tick of the "flip" and "flip_extra" cycles. Its parity also decides
     * which views setCountAndDescription writes.
     */
    var flipCount: Int = 0

    /**
     * Created fresh in each onAttachedToWindow and disposed on detach. Only the "flip_active"
     * subscription is added to it.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Null before attach and after detach, so restartTimer's cancel and start do nothing then.
     */
    private var timer: CountDownTimer? = null
    /**
     * 0 while the primary group (the given views) is shown, 1 while the built text views are.
     */
    private var flipState = 0

    /**
     * Built on attach. Enter slides a view from one parent height below its place up to it, and
     * exit slides it from its place to one parent height above. Both last 300 ms and keep their
     * end position (fillAfter), so an exited view stays out of frame even while VISIBLE.
     */
    private var enterAnimation: TranslateAnimation? = null
    private var exitAnimation: TranslateAnimation? = null

    var anchor: Boolean = false

    /**
     * Passed as the extra parameters of every tag-show event; nothing in this class adds to it.
     */
    private val reportExtras = EventParams()

    /**
     * These three flags are true until their tag has been reported, then false, so each tag is
     * sent at most once per FlipView instance.
     */
    private var brandFlagshipReported = true

    private var audienceCountReported = true

    private var likeCountReported = true

    /**
     * Built only for given views that are non-null. Each starts GONE and is added as a child at
     * once, so it sits beneath the given views, which FrameLayout draws later because they are
     * added on attach.
     */
    private val totalTextView: TextView?
    private val countTextView: TextView?
    private val descriptionTextView: TextView?

    internal val flipViews: ArrayList<View>
    internal val textViews: ArrayList<View>
    private val extraViews: ArrayList<View>
    /**
     * Indexed by flipBetween in the order extra views, given views, text views, with empty lists
     * left out. Without an extraView, index 0 is the given views and index 1 the text views.
     */
    private val flipViewGroups: ArrayList<ArrayList<View>>

    init {
        // The current user is the anchor when they own the current room
        val user = ServiceLocator.getService(IRoomService::class.java).currentRoom?.owner
        anchor = user != null && user.id == ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
        totalTextView = if (totalView != null) {
            TextView(context).apply position@{
                visibility = View.GONE
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                setTextColor(Color.parseColor("#b3ffffff"))
                maxLines = 1
                isSingleLine = true
                addView(this, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                })
            }
        } else {
            null
        }
        countTextView = if (countView != null) {
            TextView(context).apply position@{
                visibility = View.GONE
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                if (anchor){
                    setTextColor(Color.parseColor("#FFFFFF"))
                }else{
                    setTextColor(Color.parseColor("#b3ffffff"))
                }
                maxLines = 1
                isSingleLine = true
                addView(this, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                })
            }
        } else {
            null
        }
        descriptionTextView = if (descriptionView != null) {
            TextView(context).apply position@{
                visibility = View.GONE
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                if (anchor){
                    setTextColor(Color.parseColor("#EAE9E9"))
                }else{
                    setTextColor(Color.parseColor("#b3ffffff"))
                }
                maxLines = 1
                isSingleLine = true
                // The description text is set once here; setCountAndDescription may replace it
                // later.
                setText(R.string.garvinia_digg_current_room_digg_count_description)
                addView(this, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                })
            }
        } else {
            null
        }

        // Given views are listed as total, count, description, the same order as the built text
        // views, so the two groups line up item for item.
        flipViews = ArrayList<View>().apply {
            totalView?.apply {
                add(this)
            }
            countView?.apply {
                add(this)
            }
            descriptionView?.apply {
                add(this)
            }
        }
        textViews = ArrayList<View>().apply {
            totalTextView?.apply {
                add(this)
            }
            countTextView?.apply {
                add(this)
            }
            descriptionTextView?.apply {
                add(this)
            }
        }
        extraViews = ArrayList<View>().apply {
            extraView?.apply {
                add(this)
            }
        }
        flipViewGroups = ArrayList<ArrayList<View>>().apply {
            // This order fixes the group indices used by flipBetween and the tag names it picks by
            // index.
            addIfNotEmpty(this, extraViews)
            addIfNotEmpty(this, flipViews)
            addIfNotEmpty(this, textViews)
        }
    }


    /**
     * Removes running or held (fillAfter) translations from every view in every group. It runs
     * when an interval cycle ends, so views are not left mid-slide or shifted out of frame.
     */
    internal fun clearAnimations() {
        if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 69837).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69836).isSupported) {
            return
        }
        flipViewGroups.forEach { div ->
            div.forEach {
                it.clearAnimation()
            }
        }
    }

    /**
     * Called for each digg-time event in "flip_active" mode. The first event while the primary
     * group shows slides the text views in, and every event restarts the 2 s countdown, whose
     * onFinish flips back. Example: events at 0 s and 1.5 s keep the text views up until 3.5 s.
     */
    private fun restartTimer() {
        if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 69842).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69819).isSupported) {
            return
        }

        if (flipState == 0) {
            showSecondaryGroup(true)
            flipState = 1
        }
        timer?.apply {
            cancel()
            start()
        }
    }

    /**
     * Invoked from the timer's onFinish. It leaves flipState at 0 through showPrimaryGroup, so the
     * next event flips to the text views again.
     */
    internal fun autoFlip(animated: Boolean) {
        if (PatchProxy.proxy(arrayOf(this, (if (animated) 1 else 0).toByte()), null, changeQuickRedirect, true, 69815).isSupported) {
            return
        }
        showPrimaryGroup(animated)
    }

    /**
     * Slides group into in and group from out. Equal indices, or either index outside
     * flipViewGroups, make the call do nothing. The first time index 0, 1 or 2 is entered, it
     * sends that index's tag with tag_order one above the index. It then hides every group not
     * involved before animating.
     */
    internal fun flipBetween(into: Int, from: Int) {
        if (PatchProxy.proxy(arrayOf(this, into, from), null, changeQuickRedirect, true, 69823).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOf(into, from), this, changeQuickRedirect, false, 69841).isSupported) {
            val canFlip = PatchProxy.proxy(arrayOf(into, from), this, changeQuickRedirect, false, 69827)
            if (if (canFlip.isSupported) canFlip.result as Boolean else flipViewGroups.run {
                    into != from && into in indices && from in indices
                }) {
                if (!PatchProxy.proxy(arrayOf(into, from), this, changeQuickRedirect, false, 69840).isSupported) {
                    if (!PatchProxy.proxy(arrayOf(into), this, changeQuickRedirect, false, 69835).isSupported) {

                        // Tag names follow the group index, not the group's content; an index
                        // above 2 sends nothing.
                        when (into) {
                            0 -> {
                                if (brandFlagshipReported) {
                                    brandFlagshipReported = false
                                    reportTagShow("brand_flagship", into + 1)
                                }
                            }
                            1 -> {

                                if (audienceCountReported) {
                                    audienceCountReported = false
                                    reportTagShow("cumulative_audience_cnt", into + 1)
                                }
                            }
                            2 -> {
                                if (likeCountReported) {
                                    likeCountReported = false
                                    reportTagShow("like_cnt", into + 1)
                                }
                            }
                        }
                    }

                    // With three groups, the group from two steps back still holds its exit
                    // animation. Clearing that animation and setting the views GONE keeps them
                    // from snapping back into view.
                    flipViewGroups.filterIndexed { index, _ ->
                        index != into && index != from
                    }.forEach {
                        it.forEach {
                            it.clearAnimation()
                            it.visibility = View.GONE
                        }
                    }
                }
                flipViewGroups[into].forEach {
                    it.startAnimation(enterAnimation)
                }
                flipViewGroups[from].forEach {
                    it.startAnimation(exitAnimation)
                }
                // The from group is not made GONE. Its held exit animation keeps it out of frame
                // until a later call hides it or brings it back in.
                flipViewGroups[into].forEach {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Leaving out empty lists keeps flipViewGroups indices contiguous, so the cycles only visit
     * groups that have views.
     */
    private fun <E> addIfNotEmpty(groups: ArrayList<ArrayList<E>>, list: ArrayList<E>) {
        if (PatchProxy.proxy(arrayOf(groups, list), this, changeQuickRedirect, false, 69828).isSupported) {
            return
        }
        if (list.size > 0) {
            groups.add(list)
        }
    }


    /**
     * Sends a livesdk_tag_show event through EventTracker. It carries tag_type and tag_order (the
     * order as a decimal string) plus reportExtras, with Room::class.java as the last argument.
     */
    private fun reportTagShow(tagType: String, tagOrder: Int) {
        if (PatchProxy.proxy(arrayOf(tagType, tagOrder), this, changeQuickRedirect, false, 69834).isSupported) {
            return
        }
        val paramsResult = PatchProxy.proxy(arrayOf(tagType, tagOrder), this, changeQuickRedirect, false, 69838)
        @Suppress("UNCHECKED_CAST")
        val params = if (paramsResult.isSupported) {
            paramsResult.result as Map<String, String>?
        } else {
            hashMapOf("tag_type" to tagType, "tag_order" to tagOrder.toString())
        }
        if (!PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 69822).isSupported) {
            EventTracker.getInstance().sendLog("livesdk_tag_show", params, reportExtras, Room::class.java)
        }
    }

    /**
     * When animated, the text views slide in while the given views slide out. Without animation
     * the given views are left as they are, so the "new" mode hides them first. With flipStyle 11,
     * the first call also reports like_cnt with order 2.
     */
    fun showSecondaryGroup(animated: Boolean) {
        if (PatchProxy.proxy(arrayOf((if (animated) 1 else 0).toByte()), this, changeQuickRedirect, false, 69829).isSupported) {
            return
        }
        if (animated) {
            textViews.forEach {
                it.startAnimation(enterAnimation)
            }
            flipViews.forEach {
                it.startAnimation(exitAnimation)
            }
        }
        textViews.forEach {
            it.visibility = View.VISIBLE
        }
        flipState = 1
        if (flipStyle == 11 && likeCountReported) {
            likeCountReported = false
            reportTagShow("like_cnt", 2)
        }
    }

    /**
     * Mirror of showSecondaryGroup. Without animation the text views are left as they are, so
     * "origin" hides them first. With flipStyle 11, the first call reports cumulative_audience_cnt
     * with order 1.
     */
    fun showPrimaryGroup(animated: Boolean) {
        if (PatchProxy.proxy(arrayOf((if (animated) 1 else 0).toByte()), this, changeQuickRedirect, false, 69825).isSupported) {
            return
        }
        if (animated) {
            textViews.forEach {
                it.startAnimation(exitAnimation)
            }
            flipViews.forEach {
                it.startAnimation(enterAnimation)
            }
        }
        flipViews.forEach {
            it.visibility = View.VISIBLE
        }
        flipState = 0
        if (flipStyle == 11 && audienceCountReported) {
            audienceCountReported = false
            reportTagShow("cumulative_audience_cnt", 1)
        }

    }


    /**
     * Only the built text views are written. The total view gets the count inside the formatted
     * digg-count string, and the count view gets the raw string. Each is skipped when its matching
     * given view was null.
     */
    fun setCountText(countString: String) {
        if (PatchProxy.proxy(arrayOf(countString), this, changeQuickRedirect, false, 69818).isSupported) {
            return
        }
        totalTextView?.apply {
            text = ScreenUtils2.getFormattedString(R.string.garvinia_digg_current_room_digg_count, countString)
        }
        countTextView?.text = countString
    }

    /**
     * Picks the view pair by flipCount parity. Odd writes the built count and description text
     * views; even writes countView and descriptionView when they are TextViews. Example: in "flip"
     * mode flipCount is 1 after the first tick, so the built views get the text. Returns Unit when
     * the chosen description view exists, otherwise null.
     */
    fun setCountAndDescription(countStr: String, descText: String): Unit? {
        val result = PatchProxy.proxy(arrayOf(countStr, descText), this, changeQuickRedirect, false, 69830)
        if (result.isSupported) {
            return result.result as Unit?
        }
        return if (flipCount % 2 == 1) {
            countTextView?.apply {
                text = countStr
                LogUtils.debug("Flip", "  diggCountView  : ${countStr}")
            }
            descriptionTextView?.run {
                text = descText
                LogUtils.debug("Flip", "  diggDescriptionView  : ${descText}")
                Unit
            }
        } else {
            (countView as? TextView)?.apply {
                text = countStr
                LogUtils.debug("Flip", "  countView  : ${countStr}")
            }
            (descriptionView as? TextView)?.run {
                text = descText
                LogUtils.debug("Flip", "  descriptionView  : ${descText}")
                Unit
            }
        }
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69816).isSupported) {
            return
        }
        super.onAttachedToWindow()
        // With total and interval both 2000 ms, onFinish fires once, 2 s after each start().
        timer = object : CountDownTimer(2000L, 2000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69809).isSupported) {
                    return
                }
                autoFlip(true)
            }
        }

        disposables = CompositeDisposable()


        val enterResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69821)
        enterAnimation = if (enterResult.isSupported) {
            enterResult.result as TranslateAnimation?
        } else {
            TranslateAnimation(0, 0f, 0, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_SELF, 0f).apply {
                duration = 300L
                fillAfter = true
            }
        }
        val exitResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69817)
        exitAnimation = if (exitResult.isSupported) {
            exitResult.result as TranslateAnimation?
        } else {
            TranslateAnimation(0, 0f, 0, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, -1f).apply {
                duration = 300L
                fillAfter = true
            }
        }


        // A view can have only one parent, so each given view is removed from its current parent
        // before being added here. This also lets a later attach re-add views that are already
        // children.
        flipViews.forEach {
            (it.parent as? ViewGroup)?.removeView(it)
            addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
            })
            // In "flip_extra", the extra group comes first in the cycle, so the given views start
            // hidden until the cycle reaches them.
            if (flipType == "flip_extra") {
                it.visibility = View.GONE
            }
        }
        extraViews.forEach {
            (it.parent as? ViewGroup)?.removeView(it)
            addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
            })
        }


        // Any other flipType, including the empty default, leaves the built text views GONE and
        // the given and extra views as they were.
        when (flipType) {
            "origin" -> {
                textViews.forEach { it.visibility = View.GONE }
                showPrimaryGroup(false)
            }
            "new" -> {
                flipViews.forEach { it.visibility = View.GONE }
                showSecondaryGroup(false)
            }
            "flip" -> {
                if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69832).isSupported) {
                    // Ticks at once and then every 5 s on the main thread. flipCount parity
                    // alternates flipBetween(0, 1) and flipBetween(1, 0), starting with group 0.
                    // With fewer than two groups the index check makes every tick a no-op.
                    // doFinally runs clearAnimations when the stream terminates or is disposed.
                    IntervalTimer.interval(0L, 5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doFinally {
                        clearAnimations()
                    }.map {
                        val pos = flipCount++ % 2

                        if (pos == 1) {
                            flipBetween(1, 0)
                        } else {
                            flipBetween(0, 1)
                        }
                    }.`as`(AutoDisposeHelper.bind(this)).subscribe()
                }
            }
            "flip_active" -> {
                // When DiggWidgetComponent or diggTime is null, nothing is subscribed, and the
                // view stays on the primary group.
                DiggWidgetComponent.getInstance()?.diggTime?.asObservable()?.subscribe(object : Consumer<Long> {
                    // The emitted time value is not used; only the arrival of an event matters.
                    override fun accept(time: Long) {
                        if (!PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect, false, 69810).isSupported) {
                            restartTimer()
                        }
                    }
                })?.let { disposable ->
                    if (!PatchProxy.proxy(arrayOf(disposable), this, changeQuickRedirect, false, 69831).isSupported) {
                        // Held here so onDetachedFromWindow stops the digg-time subscription.
                        disposables?.add(disposable)
                    }
                }

                // Starts on the primary group without animation, leaving flipState at 0 so the
                // first event flips.
                showPrimaryGroup(false)
            }
            "flip_extra" -> {
                if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69820).isSupported) {
                    // Read once on attach; flipViewGroups is filled only in the constructor.
                    val size = flipViewGroups.size
                    IntervalTimer.interval(0L, 5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doFinally {
                        clearAnimations()
                    }.map {
                        // Each tick flips from the previous group into the next one, cycling
                        // through all groups. The remainder throws
                        // ArithmeticException when flipViewGroups is empty, because size is then
                        // 0.
                        val pos = flipCount++.rem(size)
                        // With three groups, ticks give into 0 from 2, then 1 from 0, then 2 from
                        // 1, and repeat. With one group, into equals from and flipBetween does
                        // nothing.
                        flipBetween(pos, (pos + size - 1) % size)
                    }.`as`(AutoDisposeHelper.bind(this)).subscribe()
                }
            }
        }
    }

    /**
     * Only the digg-time subscription and the countdown are stopped here; the interval cycles are
     * not disposed in this method. Clearing timer makes later restartTimer calls do nothing.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69843).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        disposables?.dispose()
        timer?.cancel()
        timer = null
    }

    /**
     * Only stores listener as flipListener.
     */
    fun setFlipCount(listener: FlipListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 69833).isSupported) {
            return
        }
        flipListener = listener
    }

    /**
     * When it is non-null, the PatchProxy.proxy calls in this class consult it. A call that
     * reports isSupported makes its method return early, or use the proxied result in place of its
     * own.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
