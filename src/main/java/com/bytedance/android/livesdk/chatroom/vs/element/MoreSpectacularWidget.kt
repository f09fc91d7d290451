/*
 * Collects episodes for a drawer and opens that drawer on a leftward swipe. onInit creates the
 * gesture detector. onBind registers a touch listener that feeds every touch to that detector, and
 * fills episodeList from the player context's moreSpec value. onResult fills the same list only
 * when onBind found no such value. A fling past both thresholds stores the list in the data center
 * and shows FeedDrawerFragment, and onReleaseData empties the list and resets the flag.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import androidx.fragment.app.FragmentActivity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.vs.room.task.TaskCallback
import app.live.room.VsPlayerContext
import app.live.vs.FeedDrawerFragment
import app.follow.TouchListenerRegistry
import kotlin.math.abs

class MoreSpectacularWidget : RoomRecyclableWidget(), TaskCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Set by onBind whenever a moreSpec value exists, even one with no episodes; while it is true,
     * onResult ignores its model.
     */
    var episodesLoaded = false
    /**
     * Gets each non-null episode from the album items in order. Nothing removes duplicates, and
     * only onReleaseData clears it.
     */
    var episodeList = ArrayList<Episode>()
    /**
     * Both limits are compared with >=, so a swipe of exactly 100 pixels at 100 pixels per second
     * still opens the drawer.
     */
    private val swipeDistanceThreshold = 100
    private val swipeVelocityThreshold = 100
    /**
     * onInit must set this before any touch reaches the listener added in onBind.
     */
    private lateinit var mGestureDetector: GestureDetector

    override fun onInit(objects: Array<out Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 48777).isSupported) {
            return
        }
        mGestureDetector = GestureDetector(context, FlingListener())

    }

    override fun onBind(objects: Array<out Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 48779).isSupported) {
            return
        }
        // The listener hands every event to the gesture detector and returns true, so the touch is
        // always consumed here.
        TouchListenerRegistry.companion.getInstance(dataCenter).addTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {

                val result = PatchProxy.proxy(arrayOf(view, event), this, changeQuickRedirect, false, 48774)
                if (result.isSupported) {
                    return result.result as Boolean
                }


                mGestureDetector.onTouchEvent(event)
                return true
            }

        })
        // If findByCenter or moreSpec yields null, the flag stays false and the list is left for
        // onResult to fill.
        with(VsPlayerContext.findByCenter(dataCenter)?.moreSpec?.value) {
            if (this != null){
                episodesLoaded = true

                if (this.episodes != null) {
                    for (albumItem in this.episodes) {
                         if (albumItem.episode != null) {
                             albumItem.episode?.apply {
                                 episodeList.add(this)
                             }
                         }
                    }
                }
            }
        }
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48778).isSupported) {
            return
        }
        // The loaded flag is reset here, so onResult is accepted again after a rebind that finds
        // no data.
        episodesLoaded = false
        episodeList.clear()
    }

    override fun getLayoutId(): Int {

        return R.layout. garvinia_vs_drawer_widget
    }

    override fun onResult(model: Any?) {
        if (PatchProxy.proxy(arrayOf(model), this, changeQuickRedirect, false, 48775).isSupported) {
            return
        }
        if (episodesLoaded) return
        // A model that is not an Episode, or an Episode whose moreSpectacular is null, leaves the
        // list unchanged.
        if (model is Episode) {
            model.moreSpectacular?.apply {
                if (this.episodes != null) {
                    for (albumItem in this.episodes) {
                        if (albumItem.episode != null) {
                            albumItem.episode?.apply {
                                episodeList.add(this)
                            }
                        }
                    }
                }
            }
        }
    }

    // Opens the drawer when the user swipes far and fast enough to the left.
    private fun handleFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val result = PatchProxy.proxy(arrayOf(e1, e2, velocityX, velocityY), this, changeQuickRedirect, false, 48781)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Positive when the finger moved left. For example, a start x of 500 and an end x of 380
        // give 120, and with a horizontal velocity of -900 (abs 900) the drawer opens. A rightward
        // swipe gives a negative value and does nothing, and velocityY plays no part.
        val diffX = e1.x - e2.x
        if (diffX >= swipeDistanceThreshold && abs(velocityX) >= swipeVelocityThreshold) {
            // The list is put into the data center before the fragment is created with that same
            // data center.
            dataCenter.put("more_spectacular_data", episodeList)
            val fragment = FeedDrawerFragment.newInstance(null, null, dataCenter)
            (context as FragmentActivity).supportFragmentManager.apply {
                fragment.show(this, "vs_portrait_more_spectacular")
            }
        }
        // Returns true whether or not the drawer opened.
        return true
    }

    inner class FlingListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val result = PatchProxy.proxy(arrayOf(e1, e2, velocityX, velocityY), this, changeQuickRedirect, false, 48773)
            if (result.isSupported) {
                return result.result as Boolean
            }

            // The result of handleFling is dropped, and the fling is reported as handled in every
            // case.
            handleFling(e1, e2, velocityX, velocityY)
            return true
        }
    }
}
