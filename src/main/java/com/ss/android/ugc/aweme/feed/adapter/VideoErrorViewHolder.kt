/*
 * Shows an error placeholder page in the feed pager that counts down from five seconds and then
 * scrolls to the neighbouring page, removing its own item from the data source once released. bind
 * registers the holder with the page callback registry and a ViewPager2 page-change callback, and
 * bindPosition adds it as a lifecycle observer and starts the countdown when the page is current,
 * user-visible and resumed. When scrolling settles, the current holder restarts its countdown and
 * any other holder releases itself. Each countDown call cancels the previous job before launching
 * a new one, and onHide and onPause cancel it too.
 */
package com.ss.android.ugc.aweme.feed.adapter

import app.feed.event.FeedEvent2
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import app.feed.lifecycle.AwemeViewHolder
import app.feed.lifecycle.CallbackRegistry
import app.base.biz.common.main.feed.lifecycle.SafetyCheckEvent
import app.feed.lifecycle.ScreenCallback
import app.feed.panel.FeedContext
import app.feed.safetycheck.VideoCheckSettings
import app.base.biz.common.main.player.flow.PlayerController
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 视频出错占位View，倒计时结束后自动翻页
 */
internal class VideoErrorViewHolder(
    itemView: View, pager: ViewPager2,
    private val ctx: Context,
    private val pageLifecycleOwner: CallbackRegistry,
    private val feedContext: FeedContext,
    private val fragmentLifecycleOwner: LifecycleOwner,
    private val eventType: String,
    private val sourceTag: String?
) : AwemeViewHolder(itemView, pager), ScreenCallback, DefaultLifecycleObserver {

    override fun getContext(): Context = ctx

    private var aweme: Aweme? = null
    override fun getAweme(): Aweme? = aweme

    /**
     * Adapter position of this page, compared with viewPager.currentItem to decide whether this
     * holder is on screen, and shifted by offsetPosition when items before it move.
     */
    private var position: Int = 0

    private var countDownJob: Job? = null

    /**
     * Set only when the countdown loop reaches zero and reset in bind; release snapshots it to
     * report "count_down_over" rather than "scroll".
     */
    private var countDownFinished = false

    /**
     * Remaining seconds, written on every tick so that a countdown cancelled by onHide or onPause
     * restarts from the last shown value: cancelled while showing 3, the next countDown counts 3,
     * 2, 1. Reset to 5 by bind and bindPosition.
     */
    private var countDownValue = 5

    // 滑动停止时，当前页开始倒计时，否则释放
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {}

        // Acts only once the scroll has settled, so holders are not started or released mid-drag.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                if (isCurrentHolder(this@VideoErrorViewHolder)) countDown()
                else release()
            }
        }
    }

    private val exceptionHandler = CountDownExceptionHandler(this)

    private val callerName: String
        get() = AutoPlayManager.getCallerName(fragmentLifecycleOwner)

    private fun countDown() {
        Logger.d("cycy", "[${hashCode()}] countDown")
        // Stops playback for this item's aid under the fragment's caller name before the countdown
        // begins.
        PlayerController.stop(callerName = callerName, aid = aweme?.aid.orEmpty())
        val tvCountDown: AppCompatTextView = itemView.findViewById(R.id.count_down_time)
        countDownJob?.cancel()
        // In a reversed, ready feed the context is marked user-visible when this page starts
        // counting.
        if (feedContext.isReversed && feedContext.isReady) {
            feedContext.setUserVisible(true)
        }

        // Launched in the fragment's lifecycle scope, so the job is also cancelled when that
        // lifecycle is destroyed; exceptions go to exceptionHandler.
        countDownJob = fragmentLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            var second = countDownValue
            while (second > 0) {
                // Lets a cancelled job stop before it touches the text view again.
                ensureActive()
                countDownValue = second
                tvCountDown.text = second.toString()
                delay(1000)
                second--
            }
            countDownFinished = true
            scrollToAdjacentPage(this@VideoErrorViewHolder)
        }
    }

    private fun release() {
        // Snapshots taken because the posted runnable runs later, after bind may already have
        // attached a different Aweme to this holder.
        val releasedAweme = aweme
        val releasedFinished = countDownFinished
        itemView.post(object : Runnable {
            override fun run() {
                Logger.d("cycy", "[${this@VideoErrorViewHolder.hashCode()}] endAll post run")
                // Unregisters callbacks and observers only if the holder still shows the released
                // item; removeAweme and the delete event below run in either case.
                if (aweme === releasedAweme) {
                    countDownJob?.cancel()
                    viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
                    pageLifecycleOwner.removeCallback(this@VideoErrorViewHolder)
                    fragmentLifecycleOwner.lifecycle.removeObserver(this@VideoErrorViewHolder)
                }
                feedContext.awemeDataSource.removeAweme(releasedAweme)
                val method = if (releasedFinished) "count_down_over" else "scroll"
                SafetyCheckEvent.reportErrorViewDeleteSelf(method)
            }
        })
    }

    private fun isCurrentPage() = viewPager != null && viewPager.currentItem == position

    /**
     * A lifecycle owner that is not a Fragment counts as visible and resumed, so only the page
     * check applies.
     */
    private fun shouldCountDown(): Boolean {
        val userVisible = if (fragmentLifecycleOwner is Fragment) {
            fragmentLifecycleOwner.userVisibleHint
        } else true
        val resumed = if (fragmentLifecycleOwner is Fragment) {
            fragmentLifecycleOwner.isResumed
        } else true

        return isCurrentPage() && userVisible && resumed
    }

    fun refresh() {
        if (shouldCountDown()) countDown()
    }


    /**
     * Resets per-item state and wires the click guide and callbacks; it does not start the
     * countdown, which waits for bindPosition, onShow, refresh or a settled scroll.
     */
    override fun bind(aweme: Aweme?, isPreloaded: Boolean, position: Int) {
        Logger.d("cycy", "[${hashCode()}] videoErrorViewHolder bind")
        countDownFinished = false
        val errorTitle = itemView.findViewById<AppCompatTextView>(R.id.error_title)
        errorTitle?.text = VideoCheckSettings.errorTitle
        val container = itemView.findViewById<ConstraintLayout>(R.id.bottom_guide_container)
        container?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                scrollToAdjacentPage(this@VideoErrorViewHolder)
            }
        })
        this.aweme = aweme
        this.countDownValue = 5
        this.position = position
        pageLifecycleOwner.addCallback(this)
        // Unregistering first keeps a rebound holder from adding the same callback twice.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun offsetPosition(delta: Int) {
        position += delta
    }

    fun isAutoPlayable(): Boolean = false

    override fun bindPosition(position: Int, pager: ViewPager2, visible: Boolean) {
        this.position = position
        this.countDownValue = 5
        // Observing the fragment lifecycle lets onPause stop the countdown; release removes the
        // observer.
        fragmentLifecycleOwner.lifecycle.addObserver(this)
        if (shouldCountDown()) countDown()
    }

    fun onDetach() {}

    override fun getViewType(): Int = -1

    /**
     * Releasing here means unbinding a holder removes its item from the data source after the
     * posted cleanup runs.
     */
    override fun unbind() {
        Logger.d("cycy", "[${hashCode()}] videoErrorViewHolder unbind")
        release()
    }

    override fun onRecycle() {}

    fun onAwemeUpdated(aweme: Aweme) {}

    fun onPlayStart() {}

    fun onPlayEnd() {}

    /**
     * Starts the countdown without the shouldCountDown checks that refresh and bindPosition apply.
     */
    override fun onShow() {
        countDown()
    }

    override fun onHide() {
        countDownJob?.cancel()
    }

    fun onVisibilityChanged(isVisible: Boolean) {}

    override fun onVideoEvent(event: FeedEvent2?) {}

    override fun onPause(owner: LifecycleOwner) {
        countDownJob?.cancel()
    }

    /**
     * Logs a failed countdown and still tries to move past the error page; runCatching discards
     * any failure of that scroll.
     */
    class CountDownExceptionHandler(private val holder: VideoErrorViewHolder) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.e("cycy", "[${holder.hashCode()}] error on countDown", exception)
            kotlin.runCatching { scrollToAdjacentPage(holder) }
        }

    }

    companion object {
        private fun isCurrentHolder(holder: VideoErrorViewHolder): Boolean {
            return holder.isCurrentPage()
        }

        // 倒序时翻到上一页，否则翻到下一页
        private fun scrollToAdjacentPage(holder: VideoErrorViewHolder) {
            // Scrolls through pagerController with animation: at position 7 a reversed feed goes
            // to 6, otherwise to 8.
            if (holder.feedContext.isReversed) {
                holder.feedContext.pagerController.setCurrentItem(holder.position - 1, true)
            } else {
                holder.feedContext.pagerController.setCurrentItem(holder.position + 1, true)
            }
        }
    }

}
