/*
 * Shows a dialog that holds a drawer sliding in from the end edge, with a feed fragment inside it.
 * onCreateView inflates the layout. onViewCreated sizes the panel, wires the listeners and posts a
 * task that opens the drawer, builds the feed fragment on its first run and swaps it into the
 * child fragment manager. The drawer callbacks, the panel bar, back press and the RoomController
 * detach all lead to closing the drawer or dismissing. dismissAllowingStateLoss reports the close
 * once, using closedByUser to label it "click" or "pull", while registryAcquired pairs each
 * DialogRegistry acquire with one release.
 */
package app.live.vs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout.DrawerListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.bytedance.android.livehostapi.business.IHostFeed
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.drawer.LiveDrawerLayout
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.accessibility.widget.DialogRegistry
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.lifecycle.BaseDialogFragment
import app.live.drawer2.DrawerStatsReporter
import app.live.room.OrientationEventReporter
import app.live.room.VsPlayerContext
import app.live.room2.DrawerInterceptor
import app.live.room2.FeedDrawerPaddingCallback
import app.live.room2.RoomController
import app.live.vsplayer.util.VsDrawerUtils

class FeedDrawerFragment : BaseDialogFragment() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun newInstance(drawerListeners: List<DrawerListener>?, bundle: Bundle?, dataCenter: DataCenter?): FeedDrawerFragment {
            val fragment = FeedDrawerFragment()
            fragment.drawerListeners = drawerListeners
            fragment.arguments = bundle
            fragment.dataCenter = dataCenter
            return fragment
        }
    }

    /**
     * Set before a close that the user asked for, and cleared once the close is reported. It picks
     * "click" or "pull" in dismissAllowingStateLoss.
     */
    var closedByUser: Boolean=false
    /**
     * The feed fragment last put into panel_feed_container; the posted task compares it with
     * drawerFeedFragment so the same fragment is not added or shown twice.
     */
    var currentFragment: Fragment?=null
    var dataCenter: DataCenter?=null
    /**
     * Built lazily by the posted task and kept, so later runs of that task reuse it instead of
     * creating another.
     */
    var drawerFeedFragment: Fragment?=null
    var drawerListeners: List<DrawerListener>?=null
    /**
     * Once true, later dismissAllowingStateLoss calls skip the close report; nothing in this class
     * sets it back to false, so each instance reports at most once.
     */
    var reported: Boolean=false
    /**
     * Keeps acquire and release balanced: repeated onDrawerOpened calls acquire only once, and
     * onDrawerClosed and onDestroyView release only after an acquire.
     */
    private var registryAcquired: Boolean = false
    lateinit var mDrawerLayout: LiveDrawerLayout

    /**
     * Added to the drawer before any caller-supplied listeners in onViewCreated.
     */
    val drawerListener: DrawerListener = object : DrawerListener {
        override fun onDrawerOpened(view: View) {
            val patchProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    view
                ), this, changeQuickRedirect, false, 47787
            )
            if (patchProxy.isSupported) {
                return
            }
            // Each acquire here is matched by a release when the drawer closes or the view is destroyed.
            if (!registryAcquired) {
                DialogRegistry.getInstance().acquire()
                registryAcquired = true
            }
            return
        }

        override fun onDrawerClosed(view: View) {
            val patchProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    view
                ), this, changeQuickRedirect, false, 47789
            )
            if (patchProxy.isSupported) {
                return
            }
            if (registryAcquired) {
                DialogRegistry.getInstance().release()
                registryAcquired = false
            }
            // Every close of the drawer ends the dialog; if onDrawerStateChanged also dismisses,
            // the reported flag keeps the close report to one.
            dismissAllowingStateLoss()
            return
        }

        override fun onDrawerStateChanged(newState: Int) {
            val patchProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    newState
                ), this, changeQuickRedirect, false, 47790
            )
            if (patchProxy.isSupported) {
                return
            }
            // State 0 is taken as the idle state. If the drawer has come to rest closed, the
            // dialog is dismissed through dismissAllowingStateLoss as well.
            if (newState == 0 && !mDrawerLayout.isDrawerOpen(8388613)) {
                mDrawerLayout.closeDrawer(8388613)
                dismissAllowingStateLoss()
            }
            return
        }

        // Does nothing beyond the patch hook; slide progress is left to the caller-supplied
        // listeners.
        override fun onDrawerSlide(view: View, slideOffset: Float) {
            val patchProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(view, slideOffset), this, changeQuickRedirect, false, 47788
            )
            if (patchProxy.isSupported) {
                return
            }
        }
    }
    /**
     * Converted once in onViewCreated with dpToPxInt, overriding the width from the layout; on a
     * screen density of 3.0 this gives a panel about 1038 px wide.
     */
    val panelWidthDp: Float = 346.0f
    var panelBar: View?=null

    lateinit var mRootView: View

    /**
     * Also handed to SpectacularFragment as a function reference, so that fragment can open or
     * close this drawer. Before the drawer has been laid out, the call does nothing. Opening
     * animates, while closing uses the closeDrawer default.
     */
    private fun openDrawer(open: Boolean) {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                open
            ), this, changeQuickRedirect, false, 47800
        )
        if (patchProxy.isSupported) {
            return
        }
        // 8388613 is Gravity.END, the edge the feed drawer slides in from
        if (ViewCompat.isLaidOut(mDrawerLayout)) {
            if (open) {
                mDrawerLayout.openDrawer(8388613, true)
            } else {
                mDrawerLayout.closeDrawer(8388613)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                savedInstanceState
            ), this, changeQuickRedirect, false, 47799
        )
        if (patchProxy.isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL; the look comes from the live_drawer_feed_dialog
        // theme.
        setStyle(0, R.style.live_drawer_feed_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 47804
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as View?
        }
        // Stored in mRootView because onViewCreated looks up the drawer, panel and bar from
        // mRootView rather than from its view parameter.
        var rootView2 = inflater.inflate(R.layout.garvinia_vs_dialog_drawer_feed, container, false)

        this.mRootView = rootView2
        return this.mRootView
    }

    override fun onDestroyView() {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 47809
        )
        if (patchProxy.isSupported) {
            return
        }
        super.onDestroyView()
        // Covers the case where the view is destroyed while the drawer is still open and
        // onDrawerClosed never ran, so the registry is not left acquired.
        if (registryAcquired) {
            DialogRegistry.getInstance().release()
            registryAcquired = false
        }
        // patch hook only; its result is not used
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 47798)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val patchProxy1: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 47803
        )
        if (patchProxy1.isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // mDrawerLayout is lateinit and is set only here, so openDrawer, onBackPressed and the
        // drawer callbacks must run after onViewCreated.
        var drawerLayout2: LiveDrawerLayout = mRootView.findViewById<View>(R.id.drawer_layout) as LiveDrawerLayout
        this.mDrawerLayout=
           drawerLayout2
        val panel = mRootView.findViewById<View>(R.id.panel_layout_container) as ViewGroup
        var layoutParams: ViewGroup.LayoutParams = panel.layoutParams
        layoutParams.width = ScreenUtils2.dpToPxInt(panelWidthDp)
        panel.layoutParams =
            layoutParams
        this.panelBar=
             (mRootView.findViewById<View>(R.id.feed_panel_bar))

        // The bar is optional. A click marks the close as user-asked before closing, so the later
        // report says "click".
        if (this.panelBar != null) {
            panelBar!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val patchProxy: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(
                            v
                        ), this, FeedDrawerFragment.Companion.changeQuickRedirect, false, 47791
                    )
                    if (patchProxy.isSupported) {
                        return
                    }
                    this@FeedDrawerFragment.closedByUser=
                         true
                    this@FeedDrawerFragment.openDrawer(false)
                }
            })
        }
        // This fragment's own listener is registered first, then each caller-supplied listener in
        // list order.
        this.mDrawerLayout.addDrawerListener(this.drawerListener)
        if (Lists.notEmpty(this.drawerListeners)) {
            for (listener in this.drawerListeners!!) {
                this.mDrawerLayout.addDrawerListener(listener)
            }
        }
        // The task runs later from the view's message queue, and it does nothing at all if the
        // dialog is no longer visible by then.
        this.mDrawerLayout.post(object : Runnable {
            override fun run() {
                val patchProxy: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    47797
                )
                if (patchProxy.isSupported) {
                    return
                }
                if (!this@FeedDrawerFragment.isVisible) {
                    return
                }
                mDrawerLayout.openDrawer(8388613, true)
                // The fragment is built only on the first run. If IHostFeed is not available from
                // ServiceLocator, drawerFeedFragment stays null and the swap below does nothing.
                if (drawerFeedFragment == null) {
                    VsPlayerContext.findByCenter(this@FeedDrawerFragment.dataCenter)
                    // With the drawer style disabled, a SpectacularFragment is built from the
                    // DataCenter and openDrawer; otherwise the host feed builds the fragment
                    // around the RoomController below.
                    if (!VsDrawerUtils.isVsDrawerStyleEnabled()) {
                        var spectacularFragment: SpectacularFragment? = SpectacularFragment.newInstance(
                           this@FeedDrawerFragment.dataCenter,
                            this@FeedDrawerFragment::openDrawer
                        )
                       this@FeedDrawerFragment.drawerFeedFragment= spectacularFragment
                    } else {
                        val hostFeed: IHostFeed? =
                            ServiceLocator.getService(
                                IHostFeed::class.java
                            )
                        if (hostFeed != null) {


                            this@FeedDrawerFragment.drawerFeedFragment = hostFeed.createVsDrawerFeedFragment(
                                object : RoomController {
                                    // If the drawer is laid out and open, it is closed as a user
                                    // close, so onDrawerClosed dismisses and reports "click".
                                    // Otherwise it calls dismiss() directly rather than
                                    // dismissAllowingStateLoss.
                                    override fun detach() {
                                        val patchProxy: PatchProxyResult = PatchProxy.proxy(
                                            arrayOf<Any?>(),
                                            this,
                                            FeedDrawerFragment.Companion.changeQuickRedirect,
                                            false,
                                            47794
                                        )
                                        if (patchProxy.isSupported) {
                                            return
                                        }
                                        if (ViewCompat.isLaidOut(mDrawerLayout) && mDrawerLayout.isDrawerOpen(8388613)
                                        ) {
                                            this@FeedDrawerFragment.closedByUser= true
                                            mDrawerLayout.closeDrawer(8388613)
                                        } else {
                                            this@FeedDrawerFragment.dismiss()
                                        }
                                    }

                                    // Lets the host feed fragment read this dialog's DataCenter,
                                    // or the proxy's result when the patch hook claims the call.
                                    override fun getDataCenter(): DataCenter? {
                                        val patchProxy2: PatchProxyResult = PatchProxy.proxy(
                                            arrayOf<Any?>(),
                                            this,
                                            FeedDrawerFragment.Companion.changeQuickRedirect,
                                            false,
                                            47795
                                        )
                                        return if (patchProxy2.isSupported) patchProxy2.result as DataCenter else this@FeedDrawerFragment.dataCenter
                                    }

                                    // Hands the interceptor straight to mDrawerLayout, so the host
                                    // feed can set what the drawer layout uses as its interceptor.
                                    override fun setListener(feedDrawerLayoutInterceptor: DrawerInterceptor?) {
                                        val patchProxy3: PatchProxyResult = PatchProxy.proxy(
                                            arrayOf<Any?>(
                                                feedDrawerLayoutInterceptor
                                            ), this, FeedDrawerFragment.Companion.changeQuickRedirect, false, 47796
                                        )
                                        if (patchProxy3.isSupported) {
                                            return
                                        }
                                        mDrawerLayout.setDrawerLayoutInterceptor(
                                            feedDrawerLayoutInterceptor
                                        )
                                        return
                                    }

                                    // The remaining RoomController members do nothing, and
                                    // getPlayer always returns null.
                                    override fun show() {
                                    }

                                    override fun setFullscreen(visible: Boolean) {
                                    }

                                    override fun setOrientation(state: Int) {
                                    }

                                    override fun getPlayer(): FeedDrawerPaddingCallback? {
                                        return null
                                    }

                                    override fun attach() {
                                    }

                                    override fun hide() {
                                    }
                                })
                        }
                    }
                }
                // Despite their names, these hold fragments: the one shown now and the one to
                // show.
                val fragmentTransaction = this@FeedDrawerFragment.currentFragment
                val fragmentTransaction2 = drawerFeedFragment
                // Two more patch hooks run first. If neither claims the call, the swap only
                // happens when a feed fragment exists and is not already current. For example, the
                // first run has currentFragment null and a new fragment, so that fragment is
                // added; a later run with the same fragment changes nothing.
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(
                            this@FeedDrawerFragment, fragmentTransaction, fragmentTransaction2
                        ), null, FeedDrawerFragment.Companion.changeQuickRedirect, true, 47806
                    ).isSupported
                    && !PatchProxy.proxy(
                        arrayOf<Any?>(
                            fragmentTransaction, fragmentTransaction2
                        ), this@FeedDrawerFragment, FeedDrawerFragment.Companion.changeQuickRedirect, false, 47802
                    ).isSupported
                    && fragmentTransaction2 != null && this@FeedDrawerFragment.currentFragment != fragmentTransaction2
                ) {
                    // Set before the commit, so a repeated run of this task with the same fragment
                    // falls through the check above.
                    this@FeedDrawerFragment.currentFragment= fragmentTransaction2
                    val beginTransaction: FragmentTransaction = this@FeedDrawerFragment.childFragmentManager.beginTransaction()
                    // A feed fragment not yet added goes into panel_feed_container. One already
                    // added is shown instead. In both cases the previous fragment is
                    // hidden first.
                    if (!fragmentTransaction2.isAdded) {
                        if (fragmentTransaction != null && fragmentTransaction.isAdded) {
                            beginTransaction.hide(fragmentTransaction)
                        }
                        beginTransaction.add(R.id.panel_feed_container, fragmentTransaction2)
                        beginTransaction.commit()
                    } else {
                        if (fragmentTransaction != null && fragmentTransaction.isAdded) {
                            beginTransaction.hide(fragmentTransaction)
                        }
                        beginTransaction.show(fragmentTransaction2)
                        beginTransaction.commit()
                    }
                }
            }
        })
        // The "more_exciting_module_show" event is sent only when the DataCenter has a
        // VsPlayerContext whose loggerHelper value is an OrientationEventReporter; any null along
        // that chain skips it.
        val center = dataCenter
        if (center != null) {
            val vsPlayerContext: VsPlayerContext? = VsPlayerContext.findByCenter(center)
            if (vsPlayerContext != null) {
                val vLoggerHelper2 = vsPlayerContext.loggerHelper
                if (vLoggerHelper2 != null) {
                    val orientationEventReporter: OrientationEventReporter? =
                        (vLoggerHelper2.value as OrientationEventReporter?)
                    if (orientationEventReporter != null) {
                        orientationEventReporter.reportOnce("more_exciting_module_show", null)
                    }
                }
            }
        }
    }

    public override fun dismissAllowingStateLoss() {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            47810
        )
        if (patchProxy.isSupported) {
            return
        }
        // Dismisses first, then reports. For example, back press sets closedByUser, closes the
        // drawer, and onDrawerClosed lands here with "click", while a swipe closed leaves it false
        // and gives "pull". closedByUser is cleared after reporting so a stale value is not kept.
        super.dismissAllowingStateLoss()
        if (!reported) {
            DrawerStatsReporter.reportClose(if (this.closedByUser) "click" else "pull")
            reported= true
            closedByUser=false
        }
    }

    /**
     * Returns false without closing anything when the drawer is not laid out or not open.
     * Otherwise it closes the drawer as a user close and returns true to consume the back press.
     */
    override fun onBackPressed(): Boolean {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            47805
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        // Checking isLaidOut first avoids asking an unlaid drawer whether it is open.
        if (!ViewCompat.isLaidOut(mDrawerLayout) || !mDrawerLayout.isDrawerOpen(8388613)) {
            return false
        }
        closedByUser= true
        mDrawerLayout.closeDrawer(8388613)
        return true
    }
}
