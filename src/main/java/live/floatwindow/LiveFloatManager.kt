/*
 * Keeps one floating live-room view and moves it between the content frames of the app's
 * activities as their lifecycle changes. A shared lifecycle handler sends activity events to the
 * lazily built instance. When a cancelable popup-host activity pauses and inside-window floating
 * is enabled for its title, the current room is shown in a FloatView attached to that activity's
 * content frame. Stops and destroys of other activities record their hash codes in activityHashes
 * and tear the view down, while starts and resumes of the activity holding the view resume it. The
 * view is created on first show and set to null whenever it is removed, so a null container means
 * nothing is floating.
 */
package live.floatwindow

import com.meituan.robust.ChangeQuickRedirect
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.common.util.ContextUtils
import app.core.AppHolder
import app.core.ServiceLocator
import app.events.EventBus
import app.live.events.EmptyEventC
import app.live.model2.LiveActivityLifecycle
import app.live.room.config.PageContainer
import app.live.stats.EventTracker
import app.overlay.ui.Popup
import app.overlay.ui.Popup.PopupHost
import app.overlay.ui.Popup.PopupListener
import app.ui.util.DisplayUtils
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParam

class LiveFloatManager private constructor() : Popup {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Built with the application context and shared by all activities; each callback reaches
         * the manager through instance.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        val lifecycleCallback: ActivityLifecycleHandler = ActivityLifecycleHandler(AppHolder.application,
                object : LiveActivityLifecycle {
                    override fun onActivityCreated(activity: Activity) {
                        // Because && binds tighter than ||, the float is removed when the handler
                        // is floating and the guide may show here, or whenever the activity is
                        // finishing; removal only happens if this activity's frame is the float's
                        // parent.
                        if (lifecycleCallback.floating && FloatWindowGuide.canShowGuide(activity) || activity.isFinishing) {
                            instance.removeFloatFromActivity(activity)
                        }
                    }

                    override fun onActivityStarted(activity: Activity) {
                        // The owning activity is found from the context of the float's parent
                        // view, so only the activity holding the float resumes it.
                        if (ContextUtils.getActivity((instance.container?.parent as? View)?.context) == activity) {
                            instance.container?.onResume()
                        }
                    }

                    override fun onActivityResumed(activity: Activity) {
                        if (ContextUtils.getActivity((instance.container?.parent as? View)?.context) == activity) {
                            instance.container?.onResume()
                        }
                    }

                    override fun onActivityPaused(activity: Activity) {
                        // Activities already recorded as stopped or evicted are skipped, so
                        // pausing them never attaches the float.
                        if (instance.activityHashes.contains(activity.hashCode())) {
                            return
                        }
                        if (!FloatWindowGuide.isCommerceWindowInsideEnabled()) {
                            return
                        }
                        var canFloat = false
                        if (activity is PopupHost) {
                            val popupHost = activity as PopupHost
                            if (FloatWindowGuide.isWindowInsideEnabled(popupHost.getTitle().orEmpty())
                                    && popupHost.isCancelable()) {
                                val liveRoom = ServiceLocator.getService(IRoomService::class.java).currentRoom
                                // False means the float was already in this frame and only its
                                // room was refreshed, so the tracking change and event below are
                                // not sent again.
                                if (!instance.showFloat(activity, liveRoom, popupHost)) {
                                    return
                                }
                                // The page tag decides whether tracked events carry data_type
                                // commerce_data; on other pages the key is removed so it does not
                                // carry over from an earlier page.
                                if (FloatWindowGuide.ecomPages.contains(instance.container?.containContext?.getTag())) {
                                    EventTracker.getInstance().getFilter(EventParam::class.java)?.put("data_type", "commerce_data")
                                } else {
                                    EventTracker.getInstance().getFilter(EventParam::class.java)?.remove("data_type")
                                }
                                EventBus.getInstance().post(EmptyEventC())
                                canFloat = true
                            }
                        }
                        // This activity did not take the float, so a float left in a different
                        // activity is stopped and removed.
                        if (!canFloat) {
                            instance.stopIfOtherActivity(activity)
                        }
                    }

                    override fun onActivityStopped(activity: Activity) {
                        // With a current room, a cancelable popup host keeps its float. Any other
                        // stopped activity is recorded, and the float elsewhere is torn down
                        // unless it sits on an ecom page.
                        if (ServiceLocator.getService(IRoomService::class.java).currentRoom != null) {
                            val isFloat = activity is PopupHost && activity.isCancelable()
                            if (!isFloat) {
                                instance.activityHashes.add(activity.hashCode())
                                if (!FloatWindowGuide.ecomPages.contains(instance.container?.containContext?.getTag())) {
                                    instance.stopIfOtherActivity(activity)
                                }
                            }
                        }
                    }

                    override fun onActivityDestroyed(activity: Activity) {
                        instance.removeFloatFromActivity(activity)
                        // Dropping the hash on destroy lets a later activity with the same hash
                        // code be handled afresh.
                        if (instance.activityHashes.contains(activity.hashCode())) {
                            instance.activityHashes.remove(activity.hashCode())
                        }
                    }

                    override fun onDestroy() {}

                    override fun onAttach(context: Context) {}
                }
        )

        /**
         * The first access builds the manager and runs init, which registers lifecycleCallback; if
         * the IHostApp service is null, no lifecycle events arrive.
         */
        val instance by lazy { LiveFloatManager() }

        @JvmStatic
        fun resolveContentLayout(manager: LiveFloatManager, activity: Activity?): FrameLayout? {
            return manager.findContentLayout(activity)
        }
    }

    var container: FloatView? = null
    var callback: PopupListener? = null
    var activityHashes = HashSet<Int>()

    init {
        FloatWindowGuide.isCommerceWindowInsideEnabled()
        ServiceLocator.getService(IHostApp::class.java)?.registerLiveLifeCycleListener(lifecycleCallback)
    }

    /**
     * Example: with the float in activity A, a call for B records A's hash, stops the float,
     * detaches it and clears container; a call for A changes nothing.
     */
    private fun stopIfOtherActivity(activity: Activity) {
        val container = container ?: return
        val floatActivity = ContextUtils.getActivity((instance.container?.parent as? View)?.context)
        if (floatActivity != activity) {
            instance.activityHashes.add(floatActivity.hashCode())
            container.stop()
            (this.container?.parent as? ViewGroup)?.removeView(this.container)
            this.container = null
        }
    }

    private fun showFloat(activity: Activity, room: Room?, host: PopupHost?): Boolean {
        val parent = findContentLayout(activity)
        return showFloat(parent, room, host)
    }

    /**
     * 返回 false 表示悬浮窗已在该容器内，仅刷新了直播间。
     */
    private fun showFloat(viewContainer: FrameLayout?, room: Room?, host: PopupHost?): Boolean {
        // A missing room or frame leaves everything as it is but returns true, so callers act as
        // for a fresh show.
        if (room == null || viewContainer == null) {
            return true
        }
        // The view is made on demand, and the stored callback is bound here because setCallbacks
        // only reaches a container that already exists.
        if (container == null) {
            val vc = viewContainer.context
            val floatView = FloatView(vc, 1)
            floatView.getVideoContainer().layoutParams = floatLayoutParams
            container = floatView
            setCallbacks(callback)
        }
        host?.let { container?.setContainContext(PageContainer(it, viewContainer)) }
        // Compared by reference; the view is detached from any old parent first, because a View
        // can have only one parent.
        if (container?.parent !== viewContainer) {
            (container?.parent as? ViewGroup)?.removeView(container)
            viewContainer.addView(container)
            container?.showRoom(room)
        } else {
            container?.showRoom(room)
            return false
        }
        return true
    }

    /**
     * Each read builds new 1x1 pixel params, anchored bottom-right with an 86 dp bottom margin
     * converted to pixels.
     */
    private val floatLayoutParams: RelativeLayout.LayoutParams
        get() {
            val curContainer = RelativeLayout.LayoutParams(1, 1)
            curContainer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            curContainer.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            curContainer.bottomMargin = DisplayUtils.dpToPx(AppHolder.application, 86f).toInt()
            return curContainer
        }

    fun setCallbacks(callback: PopupListener?) {
        // The callback is stored even when no container exists, and it is applied once showFloat
        // creates one.
        this.callback = callback
        container?.setFloatViewListener(ManagedFloatListener(this))
    }

    fun removeFloatFromActivity(activity: Activity) {
        removeFloatFromLayout(findContentLayout(activity))
    }

    fun removeFloatFromLayout(layout: FrameLayout?) {
        val container = container ?: return
        // Only an exact parent match acts. A detached container with a null layout also matches,
        // so it is stopped and cleared with no view removed.
        if (layout == container.parent) {
            container.stop()
            layout?.removeView(this.container)
            this.container = null
        }
    }

    fun findContentLayout(activity: Activity?): FrameLayout? {
        // The frame with id android.R.id.content holds the activity's content; the result is null
        // for a null activity, a missing window or a view that is not a FrameLayout.
        val conatiner = activity?.window?.decorView?.findViewById<View>(android.R.id.content) as? FrameLayout
        return conatiner
    }
}
