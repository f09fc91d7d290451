/*
 * Drives the like (digg) button on a feed video card. onParamsBound stores the bound video, wires
 * taps on digg_container and draws the count and selected state, and onFragmentInit routes
 * double-click, voice and refresh events from FeedFragmentViewModel into the same methods. Taps
 * and voice pass performDigg's checks and then toggle, while double-click only likes. Every change
 * goes through setLiked, which records the new state with AwemeManager before updating views,
 * animation and logging. Each method first offers its call to PatchProxy and, when that reports it
 * as supported, returns that result or nothing instead.
 */
package com.ss.android.ugc.aweme.feed.quick.presenter

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import app.feed.card.page.FeedFragmentViewModel
import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.log2.RawAdLogger
import app.cache.image.ViewPool2
import app.feed.AwemeManager
import app.feed.AwemeVisibility
import app.video.carplay.VideoEnterNavigator
import app.feed.card.presenter.BaseVideoPresenter
import app.feed.card.presenter.LikeExplodeRunnable
import app.feed.card.presenter.LoginDiggCallback
import appnav.AwemeFilter
import app.ads.guide.LoginHelper
import app.ui.contract.Marker
import app.common.util.NumberFormatter
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer

/**
 * aweme, fragment, eventType and context are lateinit and set only in onParamsBound, so any digg
 * path reached before a bind throws UninitializedPropertyAccessException.
 */
class FeedRightDiggPresenter : BaseVideoPresenter(), LifecycleObserver {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var context: Context
    private var params: VideoItemParams? = null
    // Read as `aweme` from Kotlin (LoginDiggCallback); getAweme() below is the JVM getter.
    @get:JvmName("getAwemeValue")
    lateinit var aweme: Aweme
    private lateinit var fragment: Fragment
    /**
     * Holds the count last copied from aweme.statistics by updateDiggCount. setDiggSelected prints
     * this value, so the copy must happen first for the text to be current.
     */
    private var diggCount: Int = 0
    private lateinit var eventType: String

    /**
     * Each observer is registered with the fragment as its owner. A null fragment registers
     * nothing, so none of these events reach the presenter.
     */
    override fun onFragmentInit(fragment: Fragment?) {
        if (PatchProxy.proxy(arrayOf(fragment), this, changeQuickRedirect, false, 133860).isSupported) {
            return
        }
        if (fragment == null) {
            return
        }
        qContext.getViewModel(FeedFragmentViewModel::class.java, fragment).doubleClickEvent.observe(fragment, Observer<Boolean> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 133831).isSupported) {
                return@Observer
            }
            if (it) {
                onDoubleClickDigg(getAweme())
            }
        })
        // true only reloads diggCount without touching any view, so the number shows at the next
        // setDiggSelected. false reloads it and also redraws the icon and text.
        qContext.getViewModel(FeedFragmentViewModel::class.java, fragment).diggStateEvent.observe(fragment, Observer<Boolean> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 133832).isSupported) {
                return@Observer
            }
            if (it) {
                refreshDiggCount()
            } else {
                refreshDiggView()
            }
        })
        // The value is ignored: every voice event goes through performDigg and so toggles, e.g. a
        // liked video becomes unliked.
        qContext.getViewModel(FeedFragmentViewModel::class.java, fragment).voiceDiggEvent.observe(fragment, Observer<Boolean> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 133833).isSupported) {
                return@Observer
            }
            performDigg("voice")
        })
        qContext.getViewModel(FeedFragmentViewModel::class.java, fragment).diggSyncEvent.observe(fragment, Observer<Boolean> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 133834).isSupported) {
                return@Observer
            }
            if (it) {
                syncDiggState(getAweme())
            }
        })
        qContext.getViewModel(FeedFragmentViewModel::class.java, fragment).diggResyncEvent.observe(fragment, Observer<Boolean> {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 133835).isSupported) {
                return@Observer
            }
            if (it) {
                syncDiggState(getAweme())
            }
        })
    }

    /**
     * A Marker that is not a VideoItemParams fails the cast with ClassCastException. context comes
     * from qContext, not from the params.
     */
    override fun onParamsBound(params: Marker?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 133841).isSupported) {
            return
        }
        if (params == null) {
            return
        }
        params.let {
            this.params = it as VideoItemParams
            aweme = it.aweme
            eventType = it.eventType
            fragment = it.fragment
            context = qContext.context
        }
        query.id(R.id.digg_container)
            .click(diggClickListener)

        // digg_count shows statistics.diggCount only when both statistics and author are present,
        // otherwise 0; e.g. statistics 1200 with a null author writes the formatted 0 here.
        val statistics = aweme.statistics
        if (statistics != null) {
            if (aweme.author != null) {
                query.id(R.id.digg_count)
                    .text(NumberFormatter.formatCount(statistics.diggCount))
            } else {
                query.id(R.id.digg_count)
                    .text(NumberFormatter.formatCount(0))
            }
        } else {
            query.id(R.id.digg_count).text(NumberFormatter.formatCount(0))
        }

        // Runs after the text above and rewrites digg_count from statistics (0 when statistics or
        // its count is null), so with statistics 1200 and no author the final text is the
        // formatted 1200. The icon is selected only when userDigg is 1.
        syncDiggState(aweme)
    }

    fun getAweme(): Aweme {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 133864)
        if (result.isSupported) {
            return result.result as Aweme
        }
        return aweme
    }

    /**
     * Checks run in this order and the first that fails ends the call: login, network, visibility,
     * then deletion. Only a call passing all four reaches diggAweme.
     */
    private fun performDigg(diggType: String) {
        if (PatchProxy.proxy(arrayOf(diggType), this, changeQuickRedirect, false, 133865).isSupported) {
            return
        }
        if (!UserManager.inst().isLogin) {
            // A user who is not logged in is sent to login with a LoginDiggCallback carrying this
            // presenter and diggType, plus the click_like and eventType strings.
            LoginHelper.login(
                fragment.javaClass,
                LoginDiggCallback(this, diggType),
                context.resources.getString(R.string.digg_login_title),
                LoginHelper.LoginHost.LIKE, *arrayOf("click_like", eventType)
            )
            return
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            UIUtils.displayToast(context, R.string.network_unavailable)
            return
        }
        if (interceptByVisibility(aweme)) {
            return
        }
        if (intercept(aweme)) {
            return
        }
        diggAweme(aweme, diggType)
    }

    /**
     * Returns true, with a toast, for a private video, and for a friends-only video that is
     * neither the viewer's own nor by an author the viewer is a friend of; otherwise false.
     */
    private fun interceptByVisibility(aweme: Aweme): Boolean {
        val result = PatchProxy.proxy(arrayOf(aweme), this, changeQuickRedirect, false, 133867)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (AwemeVisibility.isPrivate(aweme)) {
            UIUtils.displayToast(context, R.string.private_can_not_digg_hint)
            return true
        }
        if (AwemeFilter.isSelfAweme(aweme) || !AwemeVisibility.isFriendsOnly(aweme) || AwemeVisibility.isFriendOfAuthor(aweme)) {
            return false
        }

        UIUtils.displayToast(context, R.string.friend_visible_opus_hint)
        return true
    }

    /**
     * Blocks only a deleted video that is not liked. A deleted video with userDigg not 0 passes,
     * so an existing like can still be taken back.
     */
    private fun intercept(aweme: Aweme): Boolean {
        val result = PatchProxy.proxy(arrayOf(aweme), this, changeQuickRedirect, false, 133858)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!AwemeFilter.isDeleted(aweme)) {
            return false
        }
        if (aweme.userDigg != 0) {
            return false
        }

        UIUtils.displayToast(context, R.string.video_deleted)
        return true
    }

    /**
     * Toggles the like: userDigg 0 gives setLiked(true) and any other value gives setLiked(false),
     * e.g. 1 unlikes. A null aweme does nothing.
     */
    fun diggAweme(aweme: Aweme?, diggType: String) {
        if (PatchProxy.proxy(arrayOf(aweme, diggType), this, changeQuickRedirect, false, 133843).isSupported) {
            return
        }
        if (context != null && aweme != null) {
            val liked = aweme.userDigg == 0
            setLiked(liked, diggType)
        }
    }

    /**
     * Double-click only ever likes; on a video already liked (userDigg not 0) it does nothing
     * rather than unliking.
     */
    private fun onDoubleClickDigg(aweme: Aweme) {
        if (PatchProxy.proxy(arrayOf(aweme), this, changeQuickRedirect, false, 133854).isSupported) {
            return
        }
        if (context != null && aweme.userDigg == 0) {
            setLiked(true, "double")
        }
    }

    /**
     * diggResultHandler runs first so the stored state and diggCount are updated before
     * setDiggSelected prints the count. Liking dispatches request 5 with diggType and plays the
     * animation, while unliking dispatches 6 without diggType and has no animation. Both log an
     * event through RawAdLogger.
     */
    private fun setLiked(liked: Boolean, diggType: String) {
        if (PatchProxy.proxy(arrayOf(liked, diggType), this, changeQuickRedirect, false, 133852).isSupported) {
            return
        }
        diggResultHandler(liked)

        if (liked) {
            VideoEnterNavigator.dispatchRequest(5, params, diggType)
            setDiggAnim()
            setDiggSelected(true)
            Log.d("feedRawAdLog", "raw ad like")
            RawAdLogger.logEvent(context, "like", aweme, RawAdLogger.buildLogExtra(context, aweme, "raw like"))
        } else {
            VideoEnterNavigator.dispatchRequest(6, params)
            setDiggSelected(false)
            Log.d("feedRawAdLog", "raw ad cancel like")
            RawAdLogger.logEvent(context, "like_cancel", aweme, RawAdLogger.buildLogExtra(context, aweme, "raw cancel like"))
        }
    }

    /**
     * Writes 1 or 0 for this aid to AwemeManager, then reloads diggCount from aweme.statistics.
     */
    private fun diggResultHandler(isDigg: Boolean) {
        if (PatchProxy.proxy(arrayOf(isDigg), this, changeQuickRedirect, false, 133870).isSupported) {
            return
        }
        AwemeManager.getInstance().updateDigg(aweme.aid, if (isDigg) 1 else 0)
        updateDiggCount(aweme)
    }

    private fun refreshDiggCount() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 133866).isSupported) {
            return
        }
        updateDiggCount(aweme)
    }

    private fun refreshDiggView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 133862).isSupported) {
            return
        }
        updateDiggCount(aweme)
        setDiggSelected(aweme.userDigg == 1)
    }

    /**
     * Takes the count from the argument but the selected state from the field this.aweme. Every
     * shown caller passes the bound video or getAweme().
     */
    private fun syncDiggState(aweme: Aweme) {
        if (PatchProxy.proxy(arrayOf(aweme), this, changeQuickRedirect, false, 133842).isSupported) {
            return
        }
        updateDiggCount(aweme)
        setDiggSelected(this.aweme.userDigg == 1)
    }

    /**
     * Every tap calls performDigg("click"), so repeated taps alternate between like and unlike
     * once the checks pass.
     */
    private val diggClickListener: View.OnClickListener = object : View.OnClickListener {
        // Shadows the companion's changeQuickRedirect, so onClick offers its call to PatchProxy
        // with this object's own field.
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 133837).isSupported) {
                return
            }
            performDigg("click")
        }
    }

    private fun updateDiggCount(aweme: Aweme) {
        if (PatchProxy.proxy(arrayOf(aweme), this, changeQuickRedirect, false, 133859).isSupported) {
            return
        }
        // A null statistics or null diggCount stores 0.
        diggCount = aweme.statistics?.diggCount?.toInt() ?: 0
    }

    /**
     * Draws whatever diggCount holds, so callers run updateDiggCount before it.
     */
    private fun setDiggSelected(selected: Boolean) {
        if (PatchProxy.proxy(arrayOf(selected), this, changeQuickRedirect, false, 133871).isSupported) {
            return
        }
        query.id(R.id.digg).view().isSelected = selected
        query.id(R.id.digg_count).text(NumberFormatter.formatCount(diggCount.toLong()))
    }

    val keyframeListener = KeyframeCallback()

    /**
     * Shrinks the digg icon to scale 0 over 200 ms with an accelerate-decelerate curve, then hands
     * this presenter, the icon and the digg_keyframe ImageView to LikeExplodeRunnable. This method
     * does not restore the scale itself.
     */
    private fun setDiggAnim() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 133855).isSupported) {
            return
        }
        val diggImageView: View = query.id(R.id.digg).view()
        val keyframeImageView = query.id(R.id.digg_keyframe).view() as ImageView
        diggImageView.animate().scaleX(0f).scaleY(0f)
            .setDuration(200)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction(
                LikeExplodeRunnable(
                    this,
                    diggImageView,
                    keyframeImageView
                )
            )
            .start()
    }

    /**
     * recycle defers to ViewPool2 unless PatchProxy reports the call as supported.
     */
    class KeyframeCallback : ViewPool2<ImageView>() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun recycle() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 133830).isSupported) {
                return
            }
            super.recycle()
        }

    }

    override fun hideView() {
    }

}
