/*
 * Collects settings for a hybrid pop-up console fragment through chainable setters, then turns
 * them into a fragment whose arguments Bundle carries the URL, the original scheme, a fullscreen
 * flag and a LynxPopParams object. Most setters store one field and return the same builder, so
 * calls can come in any order before build or attachParcelable reads the fields. build takes a
 * fresh fragment from the injected provider and asks HybridOpener for common parameters. It copies
 * builder fields into those parameters and into LynxPopParams and LynxHybridParam, then attaches
 * the listeners. Several methods first ask PatchProxy with a per-method id and return its result
 * instead when it reports support.
 */
package app.hybrid.debugconsole

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import app.live.hybrid3.AnalyticsReporter
import app.live.hybrid3.BrowserListener
import app.hybrid.open.HybridOpener
import app.hybrid.param3.CommonHybridParam
import app.hybrid.param3.LynxHybridParam
import app.hybrid.param3.LynxPopParams
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject
import javax.inject.Provider

/**
 * targetUrl is a var so withUrl can replace the URL given to the constructor, and both build and
 * attachParcelable read it at call time.
 */
class HybridDialogBuilder(var targetUrl: String) : ConsoleBuilder {
    companion object {
        /**
         * Shared by every instance and passed to each PatchProxy.proxy call, so when it is set the
         * methods that consult the hook can be redirected for all builders at once.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var dimBehind = false
    private var dialogStyle = -1
    private var margin = 0
    private var marginTop = 0
    private var marginLeft = 0
    private var marginBottom = 0
    private var marginRight = 0
    private var gravity = 0

    private var statusBarHeight = 0
    private var navBarHeight = 0

    var interceptTouch = true

    /**
     * lateinit, so build or attachParcelable throws UninitializedPropertyAccessException if
     * nothing has assigned it; the init block hands this instance to the browser component's
     * injectDialogBuilder.
     */
    lateinit var dialogProvider: Provider<BaseConsoleFragment>

    private var fromLabel = ""

    /**
     * Null means no request code was set; build turns that into -1 for the integer copy, while the
     * nullable copy keeps the null.
     */
    var requestCode: Int? = null

    var listener: AnalyticsReporter? = null
    var loadListener: BrowserListener? = null


    var transparent = false

    var clickOutside = true
    var popHeight = 0
    private var showClose = true
    private var closeable = false


    private var popWidth = 0
    private var dimAmount = 0

    /**
     * Set by setGravity and passed as LynxPopParams gravity, while the separate gravity field from
     * setContentGravity goes into the common parameters.
     */
    var popGravity = 0

    var maxDuration = -1

    /**
     * build copies this into the common parameters' displayMode, so pages render as H5 unless
     * setHybridType changes it.
     */
    var targetRenderType: CommonHybridParam.DisplayMode = CommonHybridParam.DisplayMode.H5

    var originalScheme = ""

    private var fallbackScheme = ""
    var cacheEnabled = false
    private var referrer = ""
    private var enableCache = true
    private var enableShare = true
    private var alwaysFullscreen = false

    var pageMode = 0
    var immersive = false


    var extraParams: JSONObject? = null

    private var pageTitle: String? = null
    private var showProgress = false
    private var cancelable = false
    private var finishOnBack = false
    private var fullScreen = false
    private var radiusTopLeft = 0
    private var radiusTopRight = 0
    private var radiusBottomRight = 0
    private var radiusBottomLeft = 0
    private var backgroundColor = 0
    private var position = 0
    private var ignoreInsets = false
    private var animations = 0
    private var showTitle = true
    private var showMask = true
    private var horizontal = false
    private var landscapeCustomHeight = false
    private var pullDownClose = false

    /**
     * Runs before any setter can be called, so injection is finished by the time build reads
     * dialogProvider.
     */
    init {
        BrowserServiceImpl.getInstance().getComponent().injectDialogBuilder(this)
    }

    override fun setAlwaysFullscreen(value: Boolean): ConsoleBuilder = apply {
        alwaysFullscreen = value
    }

    override fun setInterceptTouch(value: Boolean): ConsoleBuilder = this.apply { interceptTouch = value }

    override fun setFromLabel(value: String): ConsoleBuilder {
        // The integer is this method's hook id; each hooked method passes its own id and its
        // arguments in an array.
        val patchProxyResult = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 7027)
        if (patchProxyResult.isSupported) {
            // The hook result must really be a HybridDialogBuilder here, and a ConsoleBuilder in
            // withUrl; a result of another type throws ClassCastException.
            return patchProxyResult.result as HybridDialogBuilder
        }
        return apply {
            fromLabel = value
        }
    }

    override fun withUrl(value: String): ConsoleBuilder {
        val patchProxyResult = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 7024)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ConsoleBuilder
        }
        return this.apply { targetUrl = value }
    }

    override fun setDialogStyle(value: Int): ConsoleBuilder = apply {
        dialogStyle = value
    }

    override fun attachParcelable(vo: Parcelable?): BaseConsoleFragment {
        val patchProxyResult = PatchProxy.proxy(arrayOf(vo), this, changeQuickRedirect, false, 7032)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as BaseConsoleFragment
        }
        // Unlike build, this stores the caller's parcelable as-is under hybrid_pop_vo, which may
        // be null, and sets no listeners, but it writes the same four argument keys so the
        // fragment reads both paths alike.
        val dialog = dialogProvider.get()
        dialog.arguments = Bundle().apply {
            putParcelable("hybrid_pop_vo", vo)
            putString("arg_url", targetUrl)
            putString("arg_original_scheme", originalScheme)
            putBoolean("abandon_coordinate", alwaysFullscreen)
        }
        return dialog
    }

    override fun setEnableShare(value: Boolean): ConsoleBuilder = apply {
        enableShare = value
    }

    /**
     * The per-side margins are cleared first, so the uniform margin replaces any earlier
     * four-side setMargin call. Call that after this if you need both.
     */
    override fun setMargin(value: Int): ConsoleBuilder {
        // The chained assignment sets margin and all four side margins to 0 before margin takes
        // the new value; for example setMargin(1, 2, 3, 4) then setMargin(8) leaves each side at 0
        // and margin at 8.
        marginRight = 0
        marginLeft = marginRight
        marginBottom = marginLeft
        marginTop = marginBottom
        margin = marginTop
        return this.apply {
            margin = value
        }
    }

    fun setHybridType(value: CommonHybridParam.DisplayMode): ConsoleBuilder {
        val patchProxyResult = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 7030)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ConsoleBuilder
        }
        return apply {
            targetRenderType = value
        }
    }

    override fun setShowClose(value: Boolean): ConsoleBuilder {
        // closeable becomes true on any call, even setShowClose(false), so it records that the
        // caller chose a value, not what that value was.
        return this.apply {
            this.showClose = value
            closeable = true
        }
    }

    override fun setRequestCode(value: Int): ConsoleBuilder {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 7025)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as HybridDialogBuilder
        }
        return apply {
            requestCode = value
        }
    }

    override fun build(): BaseConsoleFragment {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7033)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as BaseConsoleFragment
        }
        // Each build call gets a new fragment from the provider, so one builder can produce
        // several independent dialogs.
        val dialog = dialogProvider.get()
        val args = Bundle()

        // The URL and the parsed original scheme are read at this moment, so withUrl or
        // setOriginalScheme must be called before build to take effect.
        val commonParams: CommonHybridParam? = HybridOpener.openCommonFullscreen(
            targetUrl, Uri.parse(originalScheme)
        )

        // If openCommonFullscreen returns null, this block is skipped and LynxPopParams later
        // receives a null commonParam.
        commonParams?.apply {
            hideTitleBar = false
            displayMode = targetRenderType
            requestCode = 0
            // Inside apply, unqualified names resolve to CommonHybridParam members first, so
            // this@HybridDialogBuilder is needed to read the builder's fields that share a name.
            fromLabel = this@HybridDialogBuilder.fromLabel
            useNativeQuery = cacheEnabled
            gravity = this@HybridDialogBuilder.gravity
            interceptTouch = this@HybridDialogBuilder.interceptTouch
            pageTitle = this@HybridDialogBuilder.pageTitle
            transparentBackground = false
            transparent = this@HybridDialogBuilder.transparent
            showProgress = this@HybridDialogBuilder.showProgress
            requestCodeObj = this@HybridDialogBuilder.requestCode
            // Example: after setRequestCode(5) this is 5; with no request code set it is -1.
            requestCodeInt = this@HybridDialogBuilder.requestCode ?: -1
            targetUrl = this@HybridDialogBuilder.targetUrl
            originalScheme = this@HybridDialogBuilder.originalScheme
        }

        // alwaysFullscreen feeds both this parameter and the abandon_coordinate argument, and
        // fallbackScheme, pageMode and immersive reach the fragment only through this object.
        val lynxParam = LynxHybridParam(
            fallbackScheme,
            pageMode,
            immersive,
            true,
            0,
            alwaysFullscreen,
            null
        )

        // popWidth and popHeight come from setWidth and setHeight, maskDim from setShowDim, and
        // only the uniform margin field is passed, not the per-side margins.
        val vo = LynxPopParams(
            popWidth,
            popHeight,
            0,
            0,
            0,
            0,
            gravity = popGravity,
            isLandscapeCustomHeight = landscapeCustomHeight,
            margin = margin,
            maskDim = dimBehind,
            maskAlpha = 0f,
            closeType = 0,
            openAnimate = false,
            commonParam = commonParams
        )
        // Assigned before vo goes into the Bundle below, so the stored pop parameters carry the
        // Lynx settings.
        vo.lynxParam = lynxParam

        // Same keys as attachParcelable, so code that reads the fragment arguments does not depend
        // on which path built it.
        args.apply {
            putString("arg_url", targetUrl)
            putString("arg_original_scheme", originalScheme)
            putBoolean("abandon_coordinate", alwaysFullscreen)
            putParcelable("hybrid_pop_vo", vo)
        }
        // The cast on the next line requires the provider to return a WebDialogFragment; any other
        // BaseConsoleFragment subtype throws ClassCastException.
        dialog.arguments = args

        (dialog as WebDialogFragment).analyticsReporter = listener

        // A null loadListener leaves the fragment's lynxConfig untouched, whereas the analytics
        // reporter above is assigned even when null.
        loadListener?.let {
            (dialog as WebDialogFragment).lynxConfig = it
        }

        return dialog
    }

    override fun setCacheEnabled(value: Boolean): ConsoleBuilder = apply {
        cacheEnabled = value
    }

    override fun setCancelOnTouchOutside(value: Boolean): ConsoleBuilder {
        return this.apply {
            clickOutside = value
        }
    }

    override fun setGravity(value: Int): ConsoleBuilder {
        // Writes popGravity, the pop window's placement, not the content gravity handled by
        // setContentGravity.
        return this.apply { popGravity = value }
    }

    override fun setShowLoading(value: Boolean): ConsoleBuilder {
        return this.apply { showProgress = value }
    }

    override fun setWidth(value: Int): ConsoleBuilder = apply {
        popWidth = value
    }

    override fun setContentGravity(value: Int): ConsoleBuilder = apply {
        gravity = value
    }

    override fun setCancelable(value: Boolean): ConsoleBuilder = apply {
        cancelable = value
    }

    /**
     * Accepts the value but stores nothing and returns the builder unchanged.
     */
    override fun setUnusedFlag(value: Boolean): ConsoleBuilder = this

    override fun setDimAmount(value: Int): ConsoleBuilder = apply {
        dimAmount = value
    }

    override fun setHeight(value: Int): ConsoleBuilder = apply {
        popHeight = value
    }

    override fun withFallbackScheme(value: String): ConsoleBuilder {
        val patchProxyResult = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 7026)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ConsoleBuilder
        }
        return apply {
            fallbackScheme = value
        }
    }

    override fun setFinishOnBack(value: Boolean): ConsoleBuilder = apply {
        finishOnBack = value
    }

    override fun setOriginalScheme(value: String): ConsoleBuilder {
        val patchProxyResult = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 7031)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ConsoleBuilder
        }
        return apply {
            originalScheme = value
        }
    }

    override fun setListener(value: AnalyticsReporter?): ConsoleBuilder {
        return this.apply {
            listener = value
        }
    }

    override fun setStatusBarHeight(value: Int): ConsoleBuilder {
        return this.apply {
            statusBarHeight = value
        }
    }

    override fun setPageMode(value: Int): ConsoleBuilder {
        return this.apply {
            pageMode = value
        }
    }

    override fun setLoadListener(value: BrowserListener?): ConsoleBuilder {
        return this.apply {
            loadListener = value
        }
    }

    override fun setPageTitle(value: String?): ConsoleBuilder {
        return this.apply {
            pageTitle = value
        }
    }

    override fun setImmersive(value: Boolean): ConsoleBuilder {
        return this.apply {
            immersive = value
        }
    }

    override fun setNavBarHeight(value: Int): ConsoleBuilder {
        return this.apply {
            navBarHeight = value
        }
    }

    override fun setShowDim(value: Boolean): ConsoleBuilder {
        return this.apply {
            dimBehind = value
        }
    }

    override fun setTransparentBackground(value: Boolean): ConsoleBuilder {
        return this.apply {
            transparent = value
        }
    }

    override fun setFullScreen(value: Boolean): ConsoleBuilder {
        return this.apply {
            fullScreen = value
        }
    }

    override fun setMargin(p1: Int, p2: Int, p3: Int, p4: Int): ConsoleBuilder {
        return this.apply {
            marginLeft = p1
            marginTop = p2
            marginRight = p3
            marginBottom = p4

        }
    }

    /**
     * Fills all four corners with one value through the four-corner overload, so a later
     * four-corner call overrides it corner by corner.
     */
    override fun setRadius(value: Int): ConsoleBuilder = setRadius(value, value, value, value)

    override fun setRadius(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int): ConsoleBuilder = apply {
        radiusTopLeft = topLeft
        radiusTopRight = topRight
        radiusBottomRight = bottomRight
        radiusBottomLeft = bottomLeft
    }

    override fun setBackgroundColor(value: Int): ConsoleBuilder = apply {
        backgroundColor = value
    }

    override fun setPosition(value: Int): ConsoleBuilder = apply {
        position = value
    }

    override fun setIgnoreInsets(value: Boolean): ConsoleBuilder = apply {
        ignoreInsets = value
    }

    override fun setAnimations(value: Int): ConsoleBuilder = apply {
        animations = value
    }

    override fun setShowTitle(value: Boolean): ConsoleBuilder = apply {
        showTitle = value
    }

    override fun setShowMask(value: Boolean): ConsoleBuilder = apply {
        showMask = value
    }

    override fun setHorizontal(value: Boolean): ConsoleBuilder = apply {
        horizontal = value
    }

    override fun setLandscapeCustomHeight(value: Boolean): ConsoleBuilder = apply {
        landscapeCustomHeight = value
    }

    override fun setPullDownClose(value: Boolean): ConsoleBuilder = apply {
        pullDownClose = value
    }
}
