/*
 * Hosts a slide-in drawer as a full-screen dialog fragment whose content view is moved sideways by
 * setting its x position: x equal to the display width is off-screen and 0 is fully open.
 * LiveDrawerContainer is built in onCreate with this dialog as its callback and drives it through
 * the DrawerHost methods. setDrawerOffset shifts the view during a drag,
 * setDrawerScrollable(false) on release snaps it open or shut around the half-screen mark, and
 * setDrawerScrollable(true) marks a fling and animates it fully open. attachToActivity shows one
 * instance per activity under TAG and takes a DialogRegistry hold that dismiss gives back.
 */
package app.live.drawer2

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.lifecycle.BaseDialogFragment
import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.ScreenUtils3
import app.accessibility.widget.DialogRegistry
import app.perf.tools.PerfDataReporter

class LiveDrawerContainerDialog : BaseDialogFragment(), DrawerHost, LiveDrawerContainer.ContainerCallback {
    /**
     * Inflated container whose x is the drawer position read and written by every movement method;
     * null until onCreateView runs.
     */
    var rootView: View? = null
    /**
     * listeners, extras and dataCenter are handed to LiveDrawerContainer in onCreate, so they must
     * be assigned before onCreate runs; reassigning them later does not reach the presenter.
     */
    var listeners: List<DrawerLayout.DrawerListener>? = null
    var extras: Bundle? = null
    val searchTag = "search"
    var dataCenter: DataCenter? = null
    /**
     * fromClick picks "click" or "pull" for the close report, and reported keeps that report to a
     * single send per instance.
     */
    var fromClick = false
    var reported = false
    var drawerPresenter: LiveDrawerContainer? = null
    /**
     * Set by a fling-open so that the release call that follows it is ignored once instead of
     * snapping the drawer a second time.
     */
    var flingInProgress = false
    /**
     * True only between acquire in attachToActivity and release in dismiss, so each acquire is
     * paired with exactly one release.
     */
    private var registryHeld = false

    override fun setDrawerScrollable(scrollable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (scrollable) 1 else 0).toByte()), this, changeQuickRedirect, false, 57181).isSupported) return
        // Returns before touching the dialog or window when the fragment is not attached.
        if (!isAdded) {
            return
        }

        if (scrollable) {
            LogUtils.debug(TAG, "收到fling事件直接打开抽屉")
            flingInProgress = true
            val params = dialog?.window?.getAttributes()
            dialog?.window?.setAttributes(params)
            // Clears window flag 8, which onCreateDialog set, and allows an outside touch to
            // cancel now that the drawer is opening.
            dialog?.window?.clearFlags(8)
            dialog?.setCanceledOnTouchOutside(true)
            val offScreen = rootView?.x ?: 0f
            animateViewX(offScreen, 0f)
        } else {
            // A release that follows a fling clears the flag and returns here, so neither the snap
            // nor the entrance report below runs for it.
            if (flingInProgress) {
                flingInProgress = false
                return
            }
            val startX = rootView?.x ?: 0f
            // The threshold uses integer math, e.g. width 1080 gives 540: a release at x 400
            // animates open to 0, and one at x 700 animates to 1080 and dismisses.
            if (startX < ResUtil.getDisplayWidth() * 1 / 2) {
                LogUtils.debug(TAG, "continueShow完全打开")
                animateViewX(startX, 0f)
                dialog?.window?.clearFlags(8)
                dialog?.setCanceledOnTouchOutside(true)
            } else {
                LogUtils.debug(TAG, "continueShow没到屏幕一半关闭")
                animateViewX(startX, ResUtil.getDisplayWidth().toFloat())
                dismiss()
            }
        }
        // Reached after a fling-open and after a snap, with "pull" used when extras carries no
        // pull_type.
        val type = extras?.getString("pull_type") ?: "pull"
        DrawerStatsReporter.reportEntranceClick(type)
    }

    /**
     * Limits a position to the range 0 through the display width, e.g. -30 becomes 0 and 1200
     * becomes 1080 when the width is 1080.
     */
    fun clampX(`val`: Float): Float {
        val result = PatchProxy.proxy(arrayOf<Any?>(`val`), this, changeQuickRedirect, false, 57174)
        if (result.isSupported) return result.result as Float
        var `val` = `val`
        val jv = ResUtil.getDisplayWidth().toFloat()
        `val` = Math.max(0f, `val`)
        `val` = Math.min(jv, `val`)
        return `val`
    }

    fun animateViewX(start: Float, end: Float): Animator {
        var start = start
        var end = end
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                start,
                end
            ),
            this,
            changeQuickRedirect,
            false,
            57166
        )
        if (result.isSupported) return result.result as Animator
        start = clampX(start)
        end = clampX(end)
        val animator = ValueAnimator.ofFloat(start, end)
        animator.setInterpolator(LinearInterpolator())
        // The duration scales with distance, a full screen width taking 100 ms: 540 px on a 1080
        // px display gives 50 ms, and a zero distance gives 0.
        animator.setDuration((Math.abs(end - start) / ResUtil.getDisplayWidth() * 100).toLong())
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 57162).isSupported) return
                val view = rootView
                if (view != null) {
                    // Each frame writes the animated value straight into rootView's x; if the view
                    // is already gone, the frame does nothing.
                    view.setX((animation.getAnimatedValue() as Float))
                }
            }
        })
        animator.start()
        return animator
    }

    override fun closeDrawer(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57175)
        if (result.isSupported) return result.result as Boolean
        // Delegates to the presenter; returning false when there is no presenter leaves the back
        // key unconsumed.
        drawerPresenter?.let {
            return it.closeDrawer()
        }
        return false
    }


    override fun isDrawerOpen(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57172)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Reports open whenever the fragment is added or its dialog is showing, whatever the
        // view's position.
        return this.isAdded || this.isDialogShowing()
    }

    override fun attachToActivity(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 57169).isSupported) {
            return
        }
        // The tag lookup keeps a second copy from being shown in the same activity; an activity
        // that is not a FragmentActivity shows nothing.
        if (activity is FragmentActivity && activity.getSupportFragmentManager()
                .findFragmentByTag(TAG) == null
        ) {
            // showNow commits synchronously, so getDialog() below already returns the created
            // dialog.
            this@LiveDrawerContainerDialog.showNow(
                activity.getSupportFragmentManager(),
                TAG
            )
            DialogRegistry.getInstance().acquire()
            registryHeld = true
            if (PerfDataReporter.isEnabled()) {
                PerfDataReporter.getInstance().setDialog(getDialog(), true)
            }
        }
    }

    override fun isDrawerBusy(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57168)
        if (result.isSupported) return result.result as Boolean
        // Busy means the view is at least partly on screen; a view parked at exactly the display
        // width counts as not busy.
        return rootView != null && rootView!!.x < ResUtil.getDisplayWidth()
    }

    override fun onDrawerDismissed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57173).isSupported) return
        // Dismisses first, then clears the dialog that attachToActivity registered with
        // PerfDataReporter.
        dismiss()
        if (PerfDataReporter.isEnabled()) {
            PerfDataReporter.getInstance().setDialog(null, false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 57177).isSupported) return
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setNavigationBarColor(-16777216)
            window.setLayout(-1, -1)
            if ((getActivity() != null) && ScreenUtils3.isImmersive(
                    getActivity(),
                    true,
                    false
                )
            ) {
                // On an immersive host activity, the fullscreen flag is cleared from this dialog's
                // window.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 57165).isSupported) return
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.live_drawer_feed_dialog)
        // The presenter receives the current dataCenter, listeners and extras, and this instance
        // as its ContainerCallback.
        drawerPresenter = LiveDrawerContainer(
            getContext(),
            getActivity(),
            getChildFragmentManager(),
            dataCenter,
            listeners,
            extras,
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                inflater,
                container,
                savedInstanceState
            ),
            this,
            changeQuickRedirect,
            false,
            57171
        )
        if (result.isSupported) return result.result as View?
        rootView =
            inflater.inflate(R.layout.garvinia_drawer_dialog_container_layout, container, false)
        return rootView
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57179).isSupported) return
        super.onDestroyView()
        // Patch entry point of an otherwise empty cleanup step
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57163).isSupported) return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view,
                    savedInstanceState
                ),
                this,
                changeQuickRedirect,
                false,
                57170
            ).isSupported
        ) return
        super.onViewCreated(view, savedInstanceState)
        // Passes rootView, which onCreateView has just set and which matches the view argument.
        drawerPresenter?.onViewCreated(rootView)
        getDialog()?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        dialog,
                        keyCode,
                        event
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    57160
                )
                if (result.isSupported) return result.result as Boolean
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    // Only the key-up of back closes the drawer, and closeDrawer's result decides
                    // whether the event is consumed; key-down falls through to false.
                    if (KeyEvent.ACTION_UP == event?.getAction()) {
                        return closeDrawer()
                    }
                }
                return false
            }
        })
        // With this setting on, any touch-down on the content while the dialog is showing and the
        // drawer sits off-screen dismisses the dialog; the listener returns false so the touch is
        // still delivered.
        if (LiveSettingKeys.LIVE_DRAWER_OPT_WORKAROUD.value) {
            getDialog()?.getWindow()?.decorView?.findViewById<ViewGroup>(android.R.id.content)
                ?.setOnTouchListener(object : View.OnTouchListener {
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun onTouch(v: View?, event: MotionEvent): Boolean {
                        val result = PatchProxy.proxy(
                            arrayOf<Any?>(
                                v,
                                event
                            ), this, changeQuickRedirect,
                            false, 57161
                        )
                        if (result.isSupported) return result.result as Boolean
                        if (event.getAction() == MotionEvent.ACTION_DOWN && isDialogShowing() && !isDrawerBusy()) {
                            LogUtils.error(
                                TAG,
                                "drawer state error! without continue show"
                            )
                            onDrawerDismissed()
                        }
                        return false
                    }
                })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            57178
        )
        if (result.isSupported) return result.result as Dialog
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.getWindow()
        val params = window?.getAttributes()
        // Starts with window flag 8 set and outside-touch cancelling off; setDrawerScrollable
        // changes both only once the drawer opens.
        window?.addFlags(8)
        window?.setAttributes(params)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57180).isSupported) return
        super.dismiss()
        // Release happens only if attachToActivity acquired, and the flag reset stops a repeated
        // dismiss from releasing twice.
        if (registryHeld) {
            registryHeld = false
            DialogRegistry.getInstance().release()
        }
        if (!reported) {
            // Sends the close report once per instance and resets fromClick; reported is never
            // cleared, so a later dismiss sends nothing.
            DrawerStatsReporter.reportClose(if ((fromClick)) "click" else "pull")
            reported = true
            fromClick = false
        }
    }

    override fun setDrawerOffset(offset: Float) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(offset),
                this,
                changeQuickRedirect,
                false,
                57167
            ).isSupported
        ) return
        val startX = rootView?.x ?: 0f
        // A positive offset moves the view left toward open, e.g. x 800 with offset 50 becomes
        // 750; unlike animateViewX, no clamping is applied.
        rootView?.setX(startX - offset)
    }

    companion object {
        /**
         * Every method first passes its arguments and an id to PatchProxy with this field; when
         * the result isSupported, its value is returned and the method body is skipped. Each
         * anonymous listener declares its own field for the same purpose.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val TAG: String = "LiveDrawerContainerDialog"
    }
}
