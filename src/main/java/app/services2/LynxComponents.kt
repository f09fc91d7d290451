/*
 * Supplies a TemplateHost that hands out a fixed set of twelve custom element tags and builds
 * ResourceHandle requests, along with a factory that serves one shared instance of it.
 * getListeners, createRequest and the factory's create each call PatchProxy.proxy with their
 * class's changeQuickRedirect first. When the result reports isSupported, that result is returned
 * and the local body is skipped. The nested tag classes only bind a tag name through their
 * constructors, and getListeners creates one of each.
 */
package app.services2

import g.r.f.f as ResourceHandle
import g.r.f.o.a as ElementBehavior
import com.lynx.tasm.TemplateData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LynxComponents : TemplateHost {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Builds a fresh mutable list on every unredirected call, with one behavior per tag name in
     * the order listed, so a caller that changes its list does not affect later results.
     */
    override fun getListeners(): List<ElementBehavior> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27441)
        if (result.isSupported) {
            return result.result as List<ElementBehavior>
        } else {
            return mutableListOf<ElementBehavior>(
                LottieViewTag("lottie-view"), 
                ViewPagerTag("x-viewpager-pro"), 
                ViewPagerItemTag("x-viewpager-item-pro"), 
                RefreshViewTag("x-refresh-view"), 
                RefreshFooterTag("x-refresh-footer"), 
                RefreshHeaderTag("x-refresh-header"), 
                TabBarTag("x-tabbar-pro"), 
                TabBarItemTag("x-tabbar-item-pro"), 
                FoldViewToolbarTag("x-foldview-toolbar-pro"), 
                FoldViewHeaderTag("x-foldview-header-pro"), 
                FoldViewTag("x-foldview-pro"), 
                LiveViewTag("x-live")
            )
        }
    }

    /**
     * The two Boolean flags are packed as bytes 1 or 0 only for the PatchProxy argument array; the
     * default path builds the handle from request and tags alone and passes nulls through as they
     * are.
     */
    override fun createRequest(request: String?, tags: Array<String>?, shouldCache: Boolean, isLynxResource: Boolean): ResourceHandle? {
        val result = PatchProxy.proxy(arrayOf<Any?>(request, tags, (if (shouldCache) 1 else 0).toByte(), (if (isLynxResource) 1 else 0).toByte()), this, changeQuickRedirect, false, 27440)
        return if (result.isSupported) result.result as ResourceHandle? else ResourceHandle(request, tags)
    }

    override fun setDebugMode(debug: Boolean) {
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun loadTemplate(data: TemplateData) {
    }

    class LynxProviderFactory : ServiceLocator.Factory<Any?> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns SingletonHolder.instance, so every unredirected call yields the same
         * LynxComponents; a redirected result is cast to TemplateHost?, so it may be null.
         */
        override fun create(): Any? {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27427)
            return if (result.isSupported) result.result as TemplateHost? else SingletonHolder.instance
        }

        /**
         * Kotlin runs object initialization once, on first access, which gives lazy, one-time
         * construction of the shared host.
         */
        object SingletonHolder {
            @JvmField
            val instance = LynxComponents()
        }
    }

    /**
     * This and each tag class below only forward their tag name to the ElementBehavior constructor
     * and own a separate changeQuickRedirect; getListeners fixes the names they receive.
     */
    class LottieViewTag : ElementBehavior {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        constructor(tagName: String) : super(tagName)
    }

    class FoldViewHeaderTag : ElementBehavior {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        constructor(tagName: String) : super(tagName)
    }

    class FoldViewTag : ElementBehavior {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        constructor(tagName: String) : super(tagName)
    }

    class LiveViewTag : ElementBehavior {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        constructor(tagName: String) : super(tagName)
    }

    class ViewPagerTag : ElementBehavior {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        constructor(tagName: String) : super(tagName)
    }

    class ViewPagerItemTag : ElementBehavior {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        constructor(tagName: String) : super(tagName)
    }

    class RefreshViewTag : ElementBehavior {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        constructor(tagName: String) : super(tagName)
    }

    class RefreshFooterTag: ElementBehavior {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        constructor(tagName: String) : super(tagName)
    }

    class RefreshHeaderTag : ElementBehavior {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        constructor(tagName: String) : super(tagName)
    }

    class TabBarTag : ElementBehavior {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        constructor(tagName: String) : super(tagName)
    }

    class TabBarItemTag : ElementBehavior {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        constructor(tagName: String) : super(tagName)
    }

    class FoldViewToolbarTag : ElementBehavior {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        constructor(tagName: String) : super(tagName)
    }
}
