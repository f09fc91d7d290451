/*
 * Sets the margins of the `横屏互动组件` element in landscape from two sources. On create it listens on
 * the event bus for root view changes, which set negative start and end margins. It also observes
 * the interaction view model's interactionEnabled, which resets the start and end margins to 0
 * when it turns true. Both paths set -3 top and bottom margins on the same cached component. The
 * bus subscription is bound to this delegate for automatic disposal.
 */
package com.bytedance.android.livesdk.widgetdescriptor.delegate

import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.layer.core.delegate.ViewLayerDelegate
import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import app.events.EventBus
import app.live.layer.LiveLayerContext
import g.a.a.a.v4.landscape.LandscapeInteractionViewModel
import app.live.events.LandscapeRootViewChangeEvent
import app.ui.viewproxy.ViewPosition
import app.common.util.rx.AutoDisposeHelper

class Landscape1stDelegate : ViewLayerDelegate<LiveLayerContext>() {
    /**
     * Resolved on first use and then cached, including a null result, so a component that is
     * missing at that moment stays null for the life of this delegate.
     */
    private val componentLazy: Lazy<ViewPosition?> = lazy {
        getElementProxy(layerContext.features.`横屏互动组件`)
    }

    /**
     * Returns the redirect's result when supported, otherwise the lazily cached component; both
     * callers below handle null by doing nothing.
     */
    fun getComponent(): ViewPosition? {
        val result = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            88611
        )
        if (result.isSupported) {
            return result.result as ViewPosition?
        }
        return componentLazy.value
    }

    /**
     * Created once on first use; it acts only on true, clearing the start and end margins, and
     * ignores false and null.
     */
    private val visibilityObserverLazy: Lazy<Observer<Boolean>> = lazy {
        object : Observer<Boolean> {
            override fun onChanged(isShow: Boolean?) {
                isShow?.let {
                    if (it) {
                        getComponent()
                            ?.setMargins(0, -3, 0, -3)
                    }
                }
            }
        }
    }

    /**
     * Fetched through getViewModel on first use and reused afterwards.
     */
    private val viewModelLazy: Lazy<LandscapeInteractionViewModel> = lazy {
        getViewModel(LandscapeInteractionViewModel::class.java)
    }

    override fun onCreate() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                88613
            ).isSupported
        ) {
            return
        }
        // super.onCreate runs first; the subscription is observed on the main thread and bound to
        // this delegate through AutoDisposeHelper.
        super.onCreate()
        EventBus.getInstance()
            .observeMain(LandscapeRootViewChangeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(object : Consumer<LandscapeRootViewChangeEvent> {
                override fun accept(landscapeRootViewChangeEvent: LandscapeRootViewChangeEvent) {
                    onRootViewChanged(landscapeRootViewChangeEvent)
                }
            })
        // These two redirect checks take the place of the view model and observer getters: when
        // supported, their results are used instead of the lazy values.
        val viewModelResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            88610
        )
        val interactionEnabled = ((if (viewModelResult.isSupported) viewModelResult.result
        else viewModelLazy.value) as LandscapeInteractionViewModel).interactionEnabled
        val observerResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            88616
        )
        // Observed with this delegate as lifecycle owner; the cast is unchecked because the
        // redirect result is untyped.
        @Suppress("UNCHECKED_CAST")
        interactionEnabled.observe(
            this,
            (if (observerResult.isSupported) observerResult.result
            else visibilityObserverLazy.value) as Observer<Boolean>
        )
    }

    // Moves the component against the root view's horizontal margins.
    private fun onRootViewChanged(landscapeRootViewChangeEvent: LandscapeRootViewChangeEvent) {
        if (PatchProxy.proxy(
                arrayOf<Any>(landscapeRootViewChangeEvent),
                this,
                changeQuickRedirect,
                false,
                88617
            ).isSupported
        ) {
            return
        }
        // Example: marginStart 24 and marginEnd 16 give setMargins(-24, -3, -16, -3); a later true
        // from interactionEnabled sets start and end back to 0.
        getComponent()?.setMargins(
            -landscapeRootViewChangeEvent.marginStart,
            -3,
            -landscapeRootViewChangeEvent.marginEnd,
            -3
        )
    }

    /**
     * Nothing happens here beyond the redirect check.
     */
    override fun onElementAttached(element: Element<*>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(element),
                this,
                changeQuickRedirect,
                false,
                88612
            ).isSupported
        ) {
            return
        }
    }

    override fun onElementDetached(element: Element<*>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(element),
                this,
                changeQuickRedirect,
                false,
                88609
            ).isSupported
        ) {
            return
        }
    }

    companion object {
        /**
         * Starts null and is shared by every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
