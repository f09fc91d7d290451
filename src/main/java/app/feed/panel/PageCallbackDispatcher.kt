/*
 * Forwards the feed's lifecycle and pager events to a list of FeedLifecycle callbacks, in list
 * order, and adds one visibility pass on top. onResume and resume both go through dispatchShown,
 * which fires that pass once per visible stretch, and only while panelStatus reports the panel
 * both interactive and showing. onPause fires the matching pass and reopens the gate. Every
 * override first asks PatchProxy with its own numeric id, and returns before touching any callback
 * when the proxy reports the call as supported.
 */
package app.feed.panel

import android.os.Bundle
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PageCallbackDispatcher(feedContext: FeedContext) :
        BaseFeedComponent(feedContext), FeedLifecycle {

    companion object {
        /**
         * Static, so all instances share it; every PatchProxy check in this class passes it along
         * with that method's id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Filled by other components before onInit; they keep receiving the events that follow.
     */
    val callbacks = mutableListOf<FeedLifecycle>()

    /**
     * Gate between dispatchShown and onPause: true once a visibility pass has run, so repeated
     * resume or dispatchShown calls don't repeat it until onPause clears it.
     */
    private var visibleNotified = false

    /** A first resume came while the feed was hidden: the panel dispatches shown once it is visible. */
    @JvmField
    var hasPendingVisible = false

    /**
     * True from construction and again after each onViewCreated; onResume clears it, so only the
     * first resume after a view is created can set hasPendingVisible.
     */
    private var isFirstResume = true

    override fun onInit() {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(),
                        this,
                        changeQuickRedirect,
                        false,
                        133383
                ).isSupported
        ) {
            return
        }
        // Each callback gets onInit exactly once.
        callbacks.forEach {
            it.onInit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(view, savedInstanceState),
                        this,
                        changeQuickRedirect,
                        false,
                        133377
                ).isSupported
        ) {
            return
        }
        callbacks.forEach {
            it.onViewCreated(view, savedInstanceState)
        }
        // Set after the callbacks run, so a recreated view treats its next resume as a first one.
        isFirstResume = true
    }

    fun dispatchShown() {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(),
                        this,
                        changeQuickRedirect,
                        false,
                        133387
                ).isSupported
        ) {
            return
        }
        // All three conditions must hold. Example: a resume while showing but not interactive does
        // nothing and leaves the flag false, so a later call made once the panel is interactive
        // still fires.
        if (!visibleNotified && panelStatus.isInteractive && panelStatus.isShowing) {
            // 可以看见的事件
            callbacks.forEach { it.onDestroy() }
            visibleNotified = true
        }
    }

    /**
     * The page is shown again while its fragment stayed resumed (its tab came back): the visible
     * callbacks fire as on a resume.
     */
    fun resume() {
        // Same gate as onResume, but onResume is not forwarded to the callbacks.
        dispatchShown()
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(state),
                        this,
                        changeQuickRedirect,
                        false,
                        133373
                ).isSupported
        ) {
            return
        }
        callbacks.forEach { it.onPageScrollStateChanged(state) }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(position, positionOffset, positionOffsetPixels),
                        this,
                        changeQuickRedirect,
                        false,
                        133384
                ).isSupported
        ) {
            return
        }
        callbacks.forEach { it.onPageScrolled(position, positionOffset, positionOffsetPixels) }
    }

    override fun onPageSelected(position: Int) {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(position),
                        this,
                        changeQuickRedirect,
                        false,
                        133386
                ).isSupported
        ) {
            return
        }
        callbacks.forEach { it.onPageSelected(position) }
    }

    override fun onPause() {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(),
                        this,
                        changeQuickRedirect,
                        false,
                        133380
                ).isSupported
        ) {
            return
        }
        // Pause reaches every callback first, whatever the visibility state.
        callbacks.forEach {
            it.onPause()
        }
        // Undoes only a pass that actually ran, and only while the panel is still showing. If the
        // panel is already hidden at pause, visibleNotified stays true and the next dispatchShown
        // is suppressed.
        if (panelStatus.isShowing && visibleNotified) {
            // 不可见事件
            callbacks.forEach { it.onCreate() }
            visibleNotified = false
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(),
                        this,
                        changeQuickRedirect,
                        false,
                        133379
                ).isSupported
        ) {
            return
        }
        callbacks.forEach {
            it.onResume()
        }

        // Reads isFirstResume before it is cleared below, so this records only a first resume that
        // arrives while the panel is hidden.
        if (isFirstResume && !panelStatus.isShowing) {
            hasPendingVisible = true
        }
        // Runs after the plain onResume callbacks, so they see the resume before the visibility
        // pass.
        dispatchShown()
        isFirstResume = false
    }

    override fun onStart() {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(),
                        this,
                        changeQuickRedirect,
                        false,
                        133375
                ).isSupported
        ) {
            return
        }
        callbacks.forEach {
            it.onStart()
        }
    }

    override fun onStop() {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(),
                        this,
                        changeQuickRedirect,
                        false,
                        133372
                ).isSupported
        ) {
            return
        }
        callbacks.forEach {
            it.onStop()
        }
    }
}
