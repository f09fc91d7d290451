/*
 * Turns gestures on the managed float into actions on LiveFloatManager and its pages, then
 * forwards them to the manager's PopupListener. Each handler compares the float's parent with the
 * top activity's content layout. That comparison decides whether it acts on the top activity or on
 * the page the float was placed in.
 */
package live.floatwindow

import android.content.res.Configuration
import android.widget.FrameLayout
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.foundation.IHostApp

class ManagedFloatListener(val manager: LiveFloatManager): FloatViewListener {
    /**
     * Removes the float from wherever it sits, then records the top activity so its next pause
     * does not show the float again.
     */
    override fun onClose() {
        val activityProvider = ServiceLocator.getService(IHostApp::class.java)
        val activity = activityProvider.topActivity
        val contentLayout = LiveFloatManager.resolveContentLayout(manager, activity)
        if (manager.container?.parent === contentLayout) {
            manager.removeFloatFromActivity(activity)
        } else {
            manager.removeFloatFromLayout(manager.container?.parent as? FrameLayout)
        }
        manager.activityHashes.add(activity.hashCode())
        manager.callback?.onClose()
    }

    override fun onFloatMoved(x: Int, y: Int) = Unit

    /**
     * When the float sits in another page, that page's container is dismissed; when it sits in the
     * top activity, that activity is finished.
     */
    override fun onFloatClicked() {
        val activityProvider = ServiceLocator.getService(IHostApp::class.java)
        val activity = activityProvider.topActivity
        val contentLayout = LiveFloatManager.resolveContentLayout(manager, activity)
        if (manager.container?.parent !== contentLayout) {
            manager.container?.containContext?.dismiss()
        } else {
            activity.finish()
        }
        manager.callback?.onStart()
    }

    /**
     * Same removal as onClose, without recording the activity or notifying the callback.
     */
    override fun onFloatRemoved() {
        val activityProvider = ServiceLocator.getService(IHostApp::class.java)
        val activity = activityProvider.topActivity
        val contentLayout = LiveFloatManager.resolveContentLayout(manager, activity)
        if (manager.container?.parent === contentLayout) {
            manager.removeFloatFromActivity(activity)
        } else {
            manager.removeFloatFromLayout(manager.container?.parent as? FrameLayout)
        }
    }

    /**
     * Same choice as onFloatClicked, but reports onHide instead of onStart.
     */
    override fun onFloatExpanded() {
        val activityProvider = ServiceLocator.getService(IHostApp::class.java)
        val activity = activityProvider.topActivity
        val contentLayout = LiveFloatManager.resolveContentLayout(manager, activity)
        if (manager.container?.parent !== contentLayout) {
            manager.container?.containContext?.dismiss()
        } else {
            activity.finish()
        }
        manager.callback?.onHide()
    }

    override fun onFloatVisibility(show: Boolean) {
        manager.callback?.onVisibilityChanged(show)
    }

    override fun onShow() {
        manager.callback?.onShow()
    }

    override fun onConfigurationChanged(newConfig: Configuration) = Unit

}
