/*
 * Provides a base for feed page components that receive lifecycle and paging callbacks and reach
 * shared page objects through the FeedContext passed at construction. Every property getter and
 * findView first call PatchProxy.proxy with the static changeQuickRedirect and return its value
 * when the result is supported; onViewCreated, onCreate and onDestroy make the same call and stop
 * there when it is supported. Otherwise the getters read straight from feedContext on every access
 * and cache nothing, so they always reflect the context's current state. The remaining callbacks
 * are empty, so a subclass overrides only the hooks it needs.
 */
package app.feed.panel

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Feed 组件的基类，通过[FeedContext]访问所在页面的对象。
 */
abstract class BaseFeedComponent(@JvmField val feedContext: FeedContext) : FeedLifecycle {

    override fun onInit() {
        // DO NOTHING
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the proxy result is not supported, the hook does nothing; a subclass override
        // replaces this check unless it calls super.
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 133222).isSupported) {
            return
        }
    }

    val fragment: Fragment
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133229)
            if (result.isSupported) {
                return result.result as Fragment
            }
            return feedContext.fragment
        }

    fun <T : View> findView(@IdRes id: Int): T? {
        val result = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 133228)
        if (result.isSupported) {
            return result.result as T
        }
        // The view search is done by feedContext; the type T is chosen by the caller and is not
        // checked here.
        return feedContext.findViewById(id)
    }

    /**
     * Exposes feedContext.feedParam under another name, so dataHelper and feedContext.feedParam
     * give callers the same value.
     */
    val dataHelper: FeedParam
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133214)
            if (result.isSupported) {
                return result.result as FeedParam
            }
            return feedContext.feedParam
        }

    val seekBarController: SeekBarController?
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133216)
            if (result.isSupported) {
                return result.result as SeekBarController
            }
            return feedContext.seekBarController
        }

    val panelStatus: PanelStatus
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133230)
            if (result.isSupported) {
                return result.result as PanelStatus
            }
            return feedContext.panelStatus
        }

    val awemeDataSource: AwemeDataSource
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133233)
            if (result.isSupported) {
                return result.result as AwemeDataSource
            }
            return feedContext.awemeDataSource
        }

    val pagerController: PagerController?
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133231)
            if (result.isSupported) {
                return result.result as PagerController?
            }
            return feedContext.pagerController
        }

    val activity: Activity?
        get() {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133234)
            if (result.isSupported) {
                return result.result as Activity
            }
            return feedContext.activity
        }

    override fun onCreate() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133218).isSupported) {
            return
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 133219).isSupported) {
            return
        }
    }

    /**
     * The paging callbacks and onStart through onStop have empty bodies and do not call PatchProxy
     * at all.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onStart() {

    }

    override fun onResume() {

    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    companion object {
        /**
         * Static, so the value set here is what every component passes on each of its proxy calls.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
