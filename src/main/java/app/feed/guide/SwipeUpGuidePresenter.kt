/*
 * Shows a one-time swipe-up guide on the feed pager. Playback events create it, pager callbacks
 * move it, and adapter changes or reaching page 1 remove it. A GuideScroller is built on the first
 * play start while the feed is visible, if the first guide flag is false and the second is still
 * true; it is then run after 5 seconds. Scrolling shifts its hint view. Selecting page 1 clears
 * the second flag for good, so it never comes back. An adapter data change only hides it, so a
 * later play start can build it again.
 */
package app.feed.guide

import com.meituan.robust.ChangeQuickRedirect
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import app.common.prefs.SharedPreferencesManager
import app.feed.panel.BaseFeedComponent
import app.feed.panel.FeedContext
import app.feed.panel.GuideScroller
import app.log2.EventLogger
import app.player.flow.PlaybackListener
import app.player.flow.PlayerController2
import app.player.flow.PlayerEvent
import app.player.flow.PlayerState
import app.player.flow.PlayerState2
import app.player.flow.PlayerTransition
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.main.MainTabPreferences
import org.json.JSONException
import org.json.JSONObject

class SwipeUpGuidePresenter(feedContext: FeedContext) : BaseFeedComponent(feedContext) {

    /**
     * Assigned in onViewCreated before pageListener is added, so the listener never reads it
     * unset.
     */
    lateinit var mPreferences: MainTabPreferences

    private var swipeUpGuide: GuideScroller? = null

    /**
     * Any change to the adapter's data drops the guide but leaves the preference flags untouched.
     */
    val pageObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            hideSwipeUpGuide()
        }
    }

    private val pageListener: PlaybackListener = object : PlaybackListener {

        override fun onTransition(transition: PlayerTransition.Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>) {

            // Play events on a hidden feed are ignored, so no guide is built off screen.
            if (!feedContext.isFeedVisible) {
                return
            }
            if (transition.event is PlayerEvent.StartToPlayEvent) {
                if (!mPreferences.shouldShowSwipeUpGuide1(false)) {
                    if (mPreferences.shouldShowSwipeUpGuide2(true)) {
                        // The null check keeps repeated start events from stacking guides; only
                        // hideSwipeUpGuide clears it.
                        if (swipeUpGuide == null) {
                            // If the stub or pager is missing, nothing is built and the next start
                            // event tries again.
                            val stub = findView<View>(R.id.stub_iv_swipe_up) as ViewStub? ?: return
                            val pager = pagerController?.viewPager ?: return
                            val guide = GuideScroller(pager, stub)
                            val obj = JSONObject()
                            try {
                                obj.put("is_new_type", 1)
                            } catch (exception: JSONException) {
                                exception.printStackTrace()
                            }

                            EventLogger.onEvent(
                                MobClick.obtain().setEventName("slide_guide").setLabelName("homepage_hot")
                                    .setJsonObject(obj)
                            )
                            // The guide itself is the Runnable, run 5000 ms later on its own
                            // handler.
                            guide.handler.postDelayed(guide, 5000L)
                            swipeUpGuide = guide
                        }
                    }
                }
            }
        }
    }

    /**
     * Detaches the same observer and listener that onViewCreated attaches.
     */
    override fun onInit() {
        pagerController?.unregisterAdapterDataObserver(pageObserver)
        PlayerController2.removeObservers(pageListener)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        mPreferences = SharedPreferencesManager.get(activity, MainTabPreferences::class.java)
        pagerController?.registerAdapterDataObserver(pageObserver)
        PlayerController2.run {
            addObservers(pageListener)
        }
    }

    fun hideSwipeUpGuide() {
        // Passing null removes every pending callback, including the delayed start posted in
        // pageListener.
        swipeUpGuide?.run {
            handler.removeCallbacksAndMessages(null)
            lastOffset = 0f
            scrollDistance = 0
            startTime = 0
            // An unfinished fake drag would leave the pager mid-scroll, so it is ended here.
            if (viewPager.isFakeDragging()) {
                viewPager.endFakeDrag()
            }
            hintView?.run {
                visibility = View.GONE
            }
            playCount = 0
        }
        // Dropping the reference lets pageListener create a fresh guide later if the flags still
        // allow it.
        swipeUpGuide = null
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // On the current page the hint moves up with the drag. Otherwise it sits at screen height
        // minus the offset, e.g. 1920 − 400 = 1520 px.
        if (position == feedContext.currentPosition) {
            swipeUpGuide?.run {
                setHintOffset(-positionOffsetPixels.toFloat())
            }
        } else {
            val screenHeight = (UIUtils.getScreenHeight(activity) - positionOffsetPixels).run {
                this.toFloat()
            }
            swipeUpGuide?.run {
                setHintOffset(screenHeight)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Reaching page 1 means the user has swiped, so the flag is saved as false and the guide
        // is hidden.
        if (position == 1) {
            if (mPreferences.shouldShowSwipeUpGuide2(true)) {
                mPreferences.setShouldShowSwipeUpGuide2(false)
                hideSwipeUpGuide()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
