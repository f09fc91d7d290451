/*
 * Implements PagerController over the panel's ViewPager2 (mViewPager) and its adapter. The static
 * isDataReady check is true only when both of these are non-null. Observer registration and
 * unregistration use it to log and return early, but setCurrentItem and the viewPager getter go to
 * the panel without checking. Every member first consults PatchProxy with the shared
 * changeQuickRedirect and returns the patched result when it reports isSupported.
 */
package app.feed.panel

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.feed.panel.BaseListFragmentPanel

class FeedViewPagerContext(val panel: BaseListFragmentPanel) :
        PagerController {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun isDataReady(context: FeedViewPagerContext): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(context),
                    null,
                    changeQuickRedirect,
                    true,
                    133409
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            return context.panel.run {
                mViewPager != null && adapter != null
            }
        }
    }

    override fun setCurrentItem(position: Int, smoothScroll: Boolean) {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(position, if (smoothScroll) 1.toByte() else 0.toByte()),
                        this,
                        changeQuickRedirect,
                        false,
                        133401
                ).isSupported
        ) {
            return
        }
        // No readiness check here: the panel's pager takes the position as it is.
        panel.mViewPager.setCurrentItem(position, smoothScroll)
    }

    override val viewPager: ViewPager2?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    133402
            )
            if (result.isSupported) {
                // The patched result is cast to a non-null ViewPager2, while the unpatched path
                // returns mViewPager as it is.
                return result.result as ViewPager2
            }
            return panel.mViewPager
        }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(observer),
                        this,
                        changeQuickRedirect,
                        false,
                        133405
                ).isSupported
        ) {
            return
        }
        // When the check fails, the observer is not attached and only a log line records it; the
        // caller gets no return value to tell it so.
        if (!isDataReady(
                        this
                )
        ) {
            Logger.e("FeedViewPagerContext", "checkData is false")
            return
        }
        // The adapter was non-null when isDataReady checked it just above.
        panel.adapter!!.registerAdapterDataObserver(observer)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        if (PatchProxy.proxy(
                        arrayOf<Any?>(observer),
                        this,
                        changeQuickRedirect,
                        false,
                        133410
                ).isSupported
        ) {
            return
        }
        // Readiness is checked again here and not remembered from registration. If the adapter was
        // missing at register time but is present now, the call passes an observer the adapter
        // never received, and RecyclerView.Adapter throws IllegalStateException for that.
        if (!isDataReady(
                        this
                )
        ) {
            Logger.e("FeedViewPagerContext", "checkData is false")
            return
        }
        panel.adapter!!.unregisterAdapterDataObserver(observer)
    }

}
