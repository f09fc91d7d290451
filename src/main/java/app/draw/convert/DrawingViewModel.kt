/*
 * Holds three observable holders, for a text string, a DrawingSEIData and an integer count, each
 * built lazily the first time its getter is read. Every getter and every factory first calls
 * PatchProxy.proxy, and when the result reports isSupported, that result is cast and returned
 * instead of the normal holder. Otherwise the lazy delegate runs the matching factory object and
 * caches the new holder for later reads. reset sets all three values to null.
 */
package app.draw.convert

import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.f0
import androidx.lifecycle.MutableLiveData as x_2

class DrawingViewModel : f0() {

    /**
     * With the default mode of lazy, invoke runs at most once per view model, unless it throws, in
     * which case the next read tries again.
     */
    private object TextLiveDataFactory : (() -> x_2<String>) {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): x_2<String> {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57352)
            if (result.isSupported) {
                // Generics are erased, so this cast checks only that the result is a
                // MutableLiveData, not its element type.
                return result.result as x_2<String>
            }
            return x_2()
        }
    }

    private object DrawingLiveDataFactory : (() -> x_2<DrawingSEIData>) {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): x_2<DrawingSEIData> {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57353)
            if (result.isSupported) {
                return result.result as x_2<DrawingSEIData>
            }
            return x_2()
        }
    }

    private object CountLiveDataFactory : (() -> x_2<Int>) {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): x_2<Int> {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57354)
            if (result.isSupported) {
                return result.result as x_2<Int>
            }
            return x_2()
        }
    }

    /**
     * The factory objects are singletons, so their changeQuickRedirect fields are shared by every
     * instance of this view model.
     */
    private val textLiveDataLazy = lazy(TextLiveDataFactory)
    private val drawingLiveDataLazy = lazy(DrawingLiveDataFactory)
    private val countLiveDataLazy = lazy(CountLiveDataFactory)

    val textLiveData: x_2<String>
        get() {
            // A supported redirect result skips the lazy holder and is never cached, so later
            // reads may return a different holder from the lazy one.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57357)
            return (if (result.isSupported) result.result else textLiveDataLazy.value) as x_2<String>
        }

    val drawingLiveData: x_2<DrawingSEIData>
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57358)
            return (if (result.isSupported) result.result else drawingLiveDataLazy.value) as x_2<DrawingSEIData>
        }

    val countLiveData: x_2<Int>
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57356)
            return (if (result.isSupported) result.result else countLiveDataLazy.value) as x_2<Int>
        }

    /** Clears the round's text, drawing and state, so the next game starts from nothing. */
    fun reset() {
        // Reading through the getters builds any holder that does not exist yet. Setting value on
        // LiveData must happen on the main thread.
        textLiveData.value = null
        drawingLiveData.value = null
        countLiveData.value = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
