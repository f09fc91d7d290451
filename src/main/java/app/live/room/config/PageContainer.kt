/*
 * Wraps one of three hosts (an Activity, a Fragment that may be a DialogFragment, or a PopupHost)
 * together with the root FrameLayout it draws into. Each constructor fixes containerType, and
 * getActivity, dismiss, equals, hashCode and toString switch on it to act on the matching host.
 * Activity, fragment and layout are held weakly, so any of them may read as null later. Most
 * methods first call PatchProxy.proxy and, when it reports isSupported, return the patch's result
 * instead of running their own body.
 */
package app.live.room.config

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.overlay.ui.Popup.PopupHost
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.fragment.app.DialogFragment as l_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * 页面容器
 */
class PageContainer {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    // 1：Activity，2：对话框 Fragment，3：PopupHost
    var containerType: Int = 0
    /**
     * Starts empty; setTag can be taken over by a patch, while getTag always reads the field
     * directly.
     */
    private var tag: String = ""

    /**
     * Set only by the Activity constructor.
     */
    var activityRef: WeakReference<Activity>? = null
    private var fragmentRef: WeakReference<Fragment>? = null
    /**
     * Every constructor sets this, but the reference may wrap null when no FrameLayout was found
     * or none was passed.
     */
    private var rootLayoutRef: WeakReference<FrameLayout?>? = null
    var extras: HashMap<String, String>? = null
    var state: State? = null
    var host: Host? = null
    /** The room that this container shows (the float window's room). */
    var roomId: Long = 0L
    /**
     * Held strongly, unlike the other hosts; only containerType 3 uses it.
     */
    private var playerContext: PopupHost? = null

    class State {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        var title: String = ""
        var timestamp: Long? = null
        var extras: HashMap<String, String>? = null
        var flag: Boolean = false
        /** The room that the window shows; 0 for the current room. */
        var roomId: Long = 0L
    }

    /**
     * observeRoom always hands its callback a non-null Room, while getRoom may return null.
     */
    interface Host {
        fun getRoom(): Room?
        fun observeRoom(owner: LifecycleOwner?, callback: (Room) -> Unit)
    }

    constructor(activity: Activity) {
        containerType = 1
        activityRef = WeakReference(activity)
        // The content view is what setContentView fills; if the window is null or the view is not
        // a FrameLayout, the safe cast yields null.
        rootLayoutRef = WeakReference((activity.window?.decorView)?.findViewById<View>(android.R.id.content) as? FrameLayout)
    }

    // 优先使用对话框的 decorView，否则使用传入的布局
    constructor(fragment: l_2, layout: FrameLayout?) {
        containerType = 2
        fragmentRef = WeakReference(fragment)
        rootLayoutRef = WeakReference(fragment.dialog?.window?.decorView as? FrameLayout ?: layout)
    }

    /**
     * A room fragment that is no dialog (the in-app float window's host,
     * VideoFloatWindowOuterService.showFloatWindow): its container is the given layout.
     */
    constructor(fragment: Fragment, layout: FrameLayout?) {
        // A DialogFragment argument selects the more specific DialogFragment constructor, so this
        // one takes plain fragments and keeps the layout as given, even null.
        containerType = 2
        fragmentRef = WeakReference(fragment)
        rootLayoutRef = WeakReference(layout)
    }

    /**
     * getActivity returns null for this type, since no activity reference is kept.
     */
    constructor(context: PopupHost, layout: FrameLayout) {
        containerType = 3
        playerContext = context
        rootLayoutRef = WeakReference(layout)
    }

    fun getActivity(): Activity? {
        // If the patch handles the call, its result is returned and the body below is skipped.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, Companion.changeQuickRedirect, false, 89997)
        if (result.isSupported) {
            return result.result as Activity?
        }
        return when (containerType) {
            1 -> activityRef?.get()
            // A fragment that is not attached has a null activity, so this also returns null.
            2 -> fragmentRef?.get()?.activity
            else -> null
        }
    }

    /**
     * Not routed through PatchProxy, and it leaves state?.roomId unchanged.
     */
    fun updateRoomId(roomId: Long) {
        this.roomId = roomId
    }

    fun getRootLayout(): FrameLayout? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, Companion.changeQuickRedirect, false, 90001)
        if (result.isSupported) {
            return result.result as FrameLayout?
        }
        return rootLayoutRef?.get()
    }

    fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, Companion.changeQuickRedirect, false, 90005).isSupported) {
            return
        }
        when (containerType) {
            1 -> activityRef?.get()?.finish()
            2 -> {
                val fragment = fragmentRef?.get()
                // The fragment manager's state must not be saved before dismiss is called; a null
                // manager also skips the call.
                if (fragment != null && fragment.fragmentManager?.isStateSaved == false) {
                    // A DialogFragment is dismissed so that its dialog closes; other fragments are
                    // removed with a transaction.
                    if (fragment is l_2) {
                        fragment.dismiss()
                    } else {
                        // commit throws once the state has been saved, which is why the
                        // isStateSaved guard above is required.
                        fragment.fragmentManager?.beginTransaction()?.remove(fragment)?.commit()
                    }
                }
            }
            3 -> {
                playerContext?.finish()
            }
        }
    }

    override fun equals(o: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(o), this, Companion.changeQuickRedirect, false, 89999)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Containers of different types are never equal, even when they wrap the same activity.
        if (o !is PageContainer || containerType != o.containerType) {
            return false
        }
        // Compares the wrapped hosts with ==, which calls their own equals.
        return when (containerType) {
            1 -> o.activityRef?.get() == activityRef?.get()
            2 -> o.fragmentRef?.get() == fragmentRef?.get()
            3 -> o.playerContext == playerContext
            else -> super.equals(o)
        }
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(emptyArray(), this, Companion.changeQuickRedirect, false, 89998)
        if (result.isSupported) {
            return result.result as Int
        }
        return when (containerType) {
            // Uses the host's hash so that it agrees with equals, and falls back to identity once
            // the reference has been cleared.
            1 -> activityRef?.get()?.hashCode() ?: super.hashCode()
            2 -> fragmentRef?.get()?.hashCode() ?: super.hashCode()
            3 -> playerContext?.hashCode() ?: super.hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, Companion.changeQuickRedirect, false, 90004)
        if (result.isSupported) {
            return result.result as String
        }
        return when (containerType) {
            1 -> activityRef?.get()?.toString() ?: super.toString()
            2 -> fragmentRef?.get()?.toString() ?: super.toString()
            3 -> playerContext?.toString() ?: super.toString()
            else -> super.toString()
        }
    }

    public fun getTag(): String = tag

    public fun setTag(tag: String) {
        if (PatchProxy.proxy(arrayOf<String>(tag), this, Companion.changeQuickRedirect, false, 90000).isSupported) {
            return
        }
        this.tag = tag
    }
}
