/*
 * Runs the live skylight on the follow feed: a FollowFeedLiveSkyLightView showing the RoomCard
 * list, revealed by sliding the feed container down, plus an entrance view that is told the list
 * size. onViewCreated stores the root view and, only on a FollowFeedFragment, binds a new
 * FollowLiveSkylightPresenter to this view, builds both views, calls refreshPresenter and observes
 * the panel holder's visibility. The presenter's onListLoaded, onEmpty and onError callbacks
 * update roomList and the views, then choose between animateSkylight and hideSkylight.
 * isSkylightShown, roomList and the looked-up views are shared by these paths and by helper
 * objects that are handed this presenter.
 */
package app.feed.follow.skylight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.lifecycle.CubicBezierInterpolator
import app.feed.follow.skylight.contract.InterfaceFollowLiveSkylightView
import live.landscape.panel.holder.PanelHolder
import live.landscape.panel.holder.impl.PanelHolderImpl
import app.feed.skylight.handler.FollowFeedFragment
import app.feed.panel.BaseFeedComponent
import app.feed.panel.FeedContext
import live.skylight.SkylightEntranceView
import app.feed.skylight.ui.FollowFeedLiveSkyLightView
import app.feed.skylight.viewmodel.LiveSkyLightViewModel
import app.login.monitor.ScanLoginMonitor
import app.feed.util.DisplayUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.BasePresenter
import com.ss.android.ugc.aweme.feed.follow.presenter.FollowLiveSkylightPresenter
import com.ss.android.ugc.aweme.feed.ui.LiveSkyLightTouchEventFrameLayout
import app.live.feed.model2.RoomCard

class FollowSkylightPresenter(feedContext: FeedContext) : BaseFeedComponent(feedContext),
    InterfaceFollowLiveSkylightView {
    /**
     * Container found by R.id.fl_follow_page_skylight_layer. initSkylightView empties it and gives
     * it a fresh skylightView, and animateSkylight and hideSkylight switch it between VISIBLE and
     * INVISIBLE.
     */
    @JvmField
    var skylightLayer: ViewGroup? = null

    @JvmField
    var skylightView: FollowFeedLiveSkyLightView? = null

    /**
     * Created and bound only in initSkyLightPresenter. It stays null on other fragments, so
     * refreshPresenter and onInit then do nothing.
     */
    @JvmField
    var skylightPresenter: FollowLiveSkylightPresenter? = null

    /**
     * Feed layer found by R.id.fl_follow_page_feed_layer. animateSkylight sets its interception to
     * the shown state and flags it as animating from animation start until end or cancel.
     */
    @JvmField
    var touchEventLayout: LiveSkyLightTouchEventFrameLayout? = null

    /**
     * animateSkylight sets this only when feedContainerStub exists, and hideSkylight always leaves
     * it false. onListLoaded reads it so a second non-empty list does not replay the show
     * animation.
     */
    @JvmField
    var isSkylightShown: Boolean = false

    /** A drag on the feed layer may push the skylight away only while it is shown. */
    val canUserPullSkylight: Boolean
        get() = isSkylightShown

    /**
     * Set in onViewCreated before any init step. initEntranceButton casts it to ViewGroup and
     * throws if it is another kind of View.
     */
    @JvmField
    var rootView: View? = null

    /**
     * Starts empty and is only ever replaced whole by setRoomList. RoomListProvider reads it each
     * time it is invoked.
     */
    @JvmField
    var roomList: List<RoomCard> = ArrayList<RoomCard>()

    @JvmField
    var entranceView: SkylightEntranceView? = null

    /**
     * The view whose translationY animateSkylight moves. When it is null, animateSkylight changes
     * only the skylight layer's visibility.
     */
    @JvmField
    var feedContainerStub: ViewGroup? = null

    /**
     * A new PanelHolderImpl is created on every call, and null is returned when the host fragment
     * is not a FollowFeedFragment.
     */
    fun getSkylightViewModel(): PanelHolder? {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            133110
        )
        if (result.isSupported) {
            return result.result as PanelHolder?
        } else {
            val fragment = if ((this.fragment is FollowFeedFragment))
                this.fragment as FollowFeedFragment?
            else
                null
            return if ((fragment != null))
                PanelHolderImpl(
                    fragment
                )
            else
                null
        }
    }

    /**
     * The list is stored before the size check, so an empty list also reaches
     * skylightView.setData. Example: three rooms set the entrance size to 3, hide the entrance,
     * slide the skylight in unless it is already shown, and report success. Zero rooms hide the
     * skylight and report data_empty instead.
     */
    override fun onListLoaded(roomList: MutableList<RoomCard>) {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any>(roomList),
                this,
                patchRedirect,
                false,
                133109
            ).isSupported
        ) {
            return
        } else {
            this.setRoomList(roomList)
            val size = this.roomList.size
            if ((size > 0)) {
                this.setRoomListSize(size)
                this.setEntranceVisible(false)
                if (!this.isSkylightShown) {
                    this.animateSkylight(true)
                }
                app.login.monitor.ScanLoginMonitor.reportEvent(
                    "follow_skylight_fetch",
                    "success"
                )
            } else {
                this.hideSkylight()
                app.login.monitor.ScanLoginMonitor.reportEvent(
                    "follow_skylight_fetch",
                    "data_empty"
                )
            }

            return
        }
    }

    /**
     * Replaces roomList with a new empty list, so RoomListProvider returns no rooms, then hides
     * and reports in the same way as an empty onListLoaded.
     */
    override fun onEmpty() {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 133127)
                .isSupported
        ) {
            return
        } else {
            this.setRoomList(
                ArrayList<RoomCard>()
            )
            this.hideSkylight()
            ScanLoginMonitor.reportEvent("follow_skylight_fetch", "data_empty")
            return
        }
    }

    /**
     * Hides the skylight but keeps roomList as it was, so RoomListProvider still returns the last
     * loaded rooms after a failure.
     */
    override fun onError(reason: java.lang.Exception) {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(reason),
                this,
                patchRedirect,
                false,
                133117
            ).isSupported
        ) {
            return
        } else {
            this.hideSkylight()
            if ((reason != null)) {
                ScanLoginMonitor.reportException(
                    "follow_skylight_fetch",
                    "fail", reason
                )
            }

            return
        }
    }

    /**
     * Detaches this view from the skylight presenter if one was created; the presenter object
     * itself stays in skylightPresenter.
     */
    override fun onInit() {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 133130)
                .isSupported
        ) {
            return
        }
        val presenter: BasePresenter<*, *>? = skylightPresenter
        if (presenter != null) {
            presenter.unbindView()
        }
    }

    /**
     * rootView must be stored before initSkyLightPresenter, because every init step looks up views
     * under it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, savedInstanceState),
                this,
                patchRedirect,
                false,
                133115
            ).isSupported
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        this.rootView = view
        this.initSkyLightPresenter()
    }

    private fun observeViewModelData() {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 133129)
                .isSupported
        ) {
            return
        }
        // This cast throws if the fragment is not a FollowFeedFragment; it is only reached through
        // initSkyLightPresenter, which checks that first.
        val casted = fragment as FollowFeedFragment
        val viewModel = this.getSkylightViewModel()
        if (viewModel != null) {
            // The fragment is the lifecycle owner of this observation, and VisibilityObserver is
            // handed this presenter.
            viewModel.visibilityProvider.visibility.observe(
                    casted,
                    VisibilityObserver<Boolean>(this)
                )
        }
    }

    private fun initSkyLightPresenter() {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 133112)
                .isSupported
        ) {
            return
        }
        val fragment = if ((this.fragment is FollowFeedFragment))
            this.fragment as FollowFeedFragment?
        else
            null
        // The skylight is only set up on the follow feed fragment.
        if (fragment != null) {
            val presenter = FollowLiveSkylightPresenter()
            this.skylightPresenter = presenter
            // Order matters here. bindView comes first so callbacks reach this view. The entrance
            // and skylight views are built before refreshPresenter, so setRoomList and
            // setRoomListSize, which skip null views, have targets when results arrive.
            presenter.bindView(this)
            this.initEntranceButton()
            this.initSkylightView()
            this.refreshPresenter()
            this.observeViewModelData()
        }
    }

    private fun initEntranceButton() {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 133113)
                .isSupported
        ) {
            return
        } else {
            val rootView: ViewGroup = this.rootView as ViewGroup
            val inflater: LayoutInflater = LayoutInflater.from(fragment.requireContext())
            val stubView: View? = inflater.inflate(
                R.layout.component_follow_feed_live_skylight_entrance_layout, rootView, false
            )
            // Inflated without attaching, then added as the last child of rootView, so the
            // entrance is drawn above the root's earlier children.
            rootView.addView(stubView)
            // RoomListProvider lets the entrance read roomList when it is invoked, so later
            // setRoomList replacements are seen.
            this.entranceView = SkylightEntranceView(
                stubView as ViewGroup, RoomListProvider(this),
                PanelResetAction(this)
            )
            return
        }
    }

    private fun initSkylightView() {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 133116)
                .isSupported
        ) {
            return
        }
        // Each lookup is null-safe: a missing id leaves its field null, and later uses check for
        // null before touching it.
        this.feedContainerStub = rootView?.findViewById<ViewGroup>(R.id.fl_feed_container_stub)
        this.touchEventLayout = rootView?.findViewById(R.id.fl_follow_page_feed_layer)
        val touchEventLayout: LiveSkyLightTouchEventFrameLayout? = touchEventLayout
        if (touchEventLayout != null) {
            touchEventLayout.setScrollPredicate(PanelShowCondition(this))
        }
        val touchlayout = touchEventLayout
        if (touchlayout != null) {
            touchlayout.setCallBack(PanelOpenAction(this))
        }
        this.skylightLayer = rootView?.findViewById<ViewGroup>(R.id.fl_follow_page_skylight_layer)
        val layout = FollowFeedLiveSkyLightView(fragment.requireContext())
        this.skylightView = layout
        val skylightLayer = skylightLayer
        if (skylightLayer != null) {
            // Emptying the layer first stops a repeated initSkylightView from stacking a second
            // skylight view.
            skylightLayer.removeAllViews()
        }
        val skylightLayer2 = skylightLayer
        if (skylightLayer2 != null) {
            skylightLayer2.addView(layout as android.view.View?)
        }
    }

    /**
     * Does nothing until initSkyLightPresenter has created the presenter, for example on a
     * fragment that is not a FollowFeedFragment.
     */
    fun refreshPresenter() {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 133124)
                .isSupported
        ) {
            return
        } else {
            val presenter: BasePresenter<*, *>? = skylightPresenter
            if (presenter != null) {
                presenter.dispatchEvent()
            }
            return
        }
    }

    /**
     * The entrance is hidden in both branches. A shown skylight slides out, while an already
     * hidden one only has its layer set INVISIBLE; isSkylightShown ends false either way.
     */
    fun hideSkylight() {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 133123)
                .isSupported
        ) {
            return
        }
        setEntranceVisible(false)
        if ((this.isSkylightShown)) {
            this.animateSkylight(false)
        } else {
            skylightLayer?.setVisibility(View.INVISIBLE)
        }
        this.isSkylightShown = false
    }

    /**
     * The view gets the list before the field is replaced, and the field keeps the same list
     * instance it was given.
     */
    fun setRoomList(roomList: List<RoomCard>) {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any>(roomList),
                this,
                patchRedirect,
                false,
                133114
            ).isSupported
        ) {
            return
        }
        val view = skylightView
        if (view != null) {
            view.setData(roomList)
        }
        this.roomList = roomList
    }

    /**
     * With shown=true, the feed container starts at translationY 0 and slides down to 141 dp in
     * pixels over 300 ms, and the skylight layer is made VISIBLE at once. With shown=false, the
     * feed starts at 141 dp and slides back to 0, and the layer is made INVISIBLE before the slide
     * begins.
     */
    fun animateSkylight(shown: Boolean) {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any>((if (shown) 1 else 0).toByte()), this, patchRedirect, false, 133131)
                .isSupported
        ) {
            return
        }
        var targetY = 0f
        var from = 0f

        // This one offset is both the start for hiding and the target for showing, so the feed
        // always ends at 0 or at exactly this height.
        val FIXED_HEIGHT = DisplayUtils.dpToPx(141)
        if ((shown)) {
            from = 0f
            targetY = FIXED_HEIGHT.toFloat()

            skylightLayer?.setVisibility(View.VISIBLE)
        } else {
            from = FIXED_HEIGHT.toFloat()
            targetY = 0f

            skylightLayer?.setVisibility(View.INVISIBLE)
        }
        val feedLayer = feedContainerStub
        if (feedLayer != null) {
            // Setting the start value first means an interrupted earlier slide restarts from the
            // fixed position rather than from where it stopped.
            feedLayer.setTranslationY(from)
            // The bezier control points (0.33, 1.0) and (0.68, 1.0) reach full progress early, so
            // the slide moves fast at first and settles gently.
            feedLayer.animate()
                .setDuration(300)
                .setInterpolator(CubicBezierInterpolator(0.33f, 1.0f, 0.68f, 1.0f))
                .translationY(targetY)
                .setListener(object : AnimatorListenerAdapter() {
                    // The listener's own Robust hook, separate from the presenter's companion
                    // field.
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun onAnimationEnd(animation: Animator) {
                        val patchRedirect: ChangeQuickRedirect? =
                            changeQuickRedirect
                        if (PatchProxy.proxy(
                                arrayOf<Any>(animation),
                                this,
                                patchRedirect,
                                false,
                                133108
                            ).isSupported
                        ) {
                            return
                        }
                        val layout = touchEventLayout
                        if (layout != null) {
                            layout.setSkyLightAnimating(false)
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
                        val patchRedirect: ChangeQuickRedirect? =
                            changeQuickRedirect
                        if (PatchProxy.proxy(
                                arrayOf<Any>(animation),
                                this,
                                patchRedirect,
                                false,
                                133107
                            ).isSupported
                        ) {
                            return
                        }
                        val layout = touchEventLayout
                        if (layout != null) {
                            layout.setSkyLightAnimating(true)
                        }
                    }

                    // Cancel clears the flag just as onAnimationEnd does, so a slide that is cut
                    // short does not leave the touch layer marked as animating.
                    override fun onAnimationCancel(animation: Animator) {
                        val patchRedirect: ChangeQuickRedirect? =
                            changeQuickRedirect
                        if (PatchProxy.proxy(
                                arrayOf<Any>(animation),
                                this,
                                patchRedirect,
                                false,
                                133106
                            ).isSupported
                        ) {
                            return
                        }
                        val layout = touchEventLayout
                        if (layout != null) {
                            layout.setSkyLightAnimating(false)
                        }
                    }
                }).withEndAction(NoOpRunnable).start()

            // These updates run right after start(), not when the slide ends, so interception and
            // isSkylightShown switch as the animation begins.
            val touchlayout = touchEventLayout
            if (touchlayout != null) {
                touchlayout.setNeedIntercept(shown)
            }
            this.isSkylightShown = shown
            // The state is shared at activity scope through LiveSkyLightViewModel; this step is
            // skipped when the activity is not a FragmentActivity.
            val fragmentActivity = activity as? FragmentActivity
            if ((fragmentActivity != null)) {
                LiveSkyLightViewModel.get(
                    fragmentActivity
                )
                    .skyLightVisible
                    .postValue(shown)
            }
            return
        }
        // Reached only when feedContainerStub is null. The layer's visibility has already changed,
        // but isSkylightShown, interception and the shared flag keep their old values.
        return
    }

    /**
     * Like setEntranceVisible, this forwards to entranceView and does nothing before
     * initEntranceButton has run.
     */
    private fun setRoomListSize(roomListSize: Int) {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any>(roomListSize),
                this,
                patchRedirect,
                false,
                133111
            ).isSupported
        ) {
            return
        }
        val entrance = entranceView
        if (entrance != null) {
            entrance.setRoomListSize(roomListSize)
        }
    }

    fun setEntranceVisible(visible: Boolean) {
        val patchRedirect: ChangeQuickRedirect? =
            FollowSkylightPresenter.changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any>((if (visible) 1 else 0).toByte()),
                this,
                patchRedirect,
                false,
                133121
            ).isSupported
        ) {
            return
        }
        val entrance = entranceView
        if (entrance != null) {
            entrance.setEntranceVisible(visible)
        }
    }

    /**
     * Robust hook used by the presenter's methods. When it supports a call, a method that returns
     * a value gives back the patched result, and a Unit method returns early.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
