package app.ads.flavor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.AwemeApplication
import app.flavor2.FlavorRegistry
import app.common.util.LocalTestUtils

// The left-hand literals are this build's flavor values, fixed at compile time.
object PlatformFlavor {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The scheme of the app's own links, e.g. the voice-control links "<scheme>://control/...". */
    @JvmField
    val schemePrefix: String = "snssdk1128"

    @JvmStatic
    fun isFord(): Boolean {
        checkFlavorRegistered("ford")
        return "xiaoai" == "ford"
    }

    /** Switches that follow from this build's flavor and the running device. */
    object FeatureSwitch {
        /** The Bux06 and Bux07 platforms show the splash screen without its delay. */
        @JvmStatic
        fun skipSplashDelay(): Boolean = isBux06() || isBux07()

        /** Whether an automated monkey test drives the device. */
        @JvmStatic
        fun isMonkeyEnvironment(): Boolean = android.app.ActivityManager.isUserAMonkey()

        @JvmStatic
        fun isMonkeyFlavor(): Boolean {
            checkFlavorRegistered("monkey")
            return "xiaoai" == "monkey"
        }

        /**
         * A partner build, reached through the host app's links: its video links go to the main
         * screen with the host's scheme swapped for this app's, and user teen mode restricts the
         * app unless teen mode came from the system. These are the checks that compare the
         * partner literal (xiaoai, xiaodu, jd, tmall, greatwall, ford).
         */
        @JvmStatic
        fun isRedirectingFlavor(): Boolean = isXiaoai() || isXiaodu() || isJd() || isTmall() || isGreatwall() || isFord()

        /**
         * A vendor platform build, where user teen mode always restricts the app: the checks that
         * compare the platform literal (bux*, harman).
         */
        @JvmStatic
        fun isTeenLockedFlavor(): Boolean = isBuxPlatform() || isHarman()

        /**
         * Whether the own profile carries the settings entry (and its video list scrolls back to the
         * top when its tab is chosen again): every flavor of this build has the settings page there.
         */
        @JvmStatic
        fun isEnabled(): Boolean = true

        /**
         * Whether the settings' sub-pages open in CarplayContainerActivity, as the settings page itself
         * always opens them, rather than in the page's own container.
         */
        @JvmStatic
        fun useContainerActivity(): Boolean = true

        /**
         * Whether a video is laid out by the car screen's own shape rather than resized to fit: on
         * for a portrait screen (a portrait video fills it), off for a landscape one.
         */
        @JvmStatic
        fun isNoAdjustSizeInCarPlay(): Boolean = isPortrait()
    }

    /**
     * Each flavor check compares two fixed literals, so the answer is constant for a build unless
     * a patch overrides it.
     */
    @JvmStatic
    fun isXiaoai(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 127932)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Registration is checked before comparing, so even a false answer records the caller in
        // debug builds.
        checkFlavorRegistered("xiaoai")
        return "xiaoai" == "xiaoai"
    }

    @JvmStatic
    fun isXiaodu(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 127925)
        if (result.isSupported) {
            return result.result as Boolean
        }
        checkFlavorRegistered("xiaodu")
        return "xiaoai" == "xiaodu"
    }

    @JvmStatic
    fun isBux07(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 127915)
        if (result.isSupported) {
            return result.result as Boolean
        }
        checkFlavorRegistered("bux07")
        return "plat" == "bux07"
    }

    @JvmStatic
    fun isBux06(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 127931)
        if (result.isSupported) {
            return result.result as Boolean
        }
        checkFlavorRegistered("bux06")
        return "plat" == "bux06"
    }

    @JvmStatic
    fun isBux10(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 127910)
        if (result.isSupported) {
            return result.result as Boolean
        }
        checkFlavorRegistered("bux10")
        return "plat" == "bux10"
    }

    @JvmStatic
    fun isBuxPlatform(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 127928)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Registers "bux" itself and also "bux05", plus each sub-flavor through the calls below.
        checkFlavorRegistered("bux")
        var isBux05: Boolean
        // The bux05 check is inlined with its own patch id, so a patch on 127916 changes only this
        // branch.
        val bux05Result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 127916)
        if (bux05Result.isSupported) {
            isBux05 = bux05Result.result as Boolean
        } else {
            checkFlavorRegistered("bux05")
            isBux05 = "plat" == "bux05"
        }
        // True if any of bux05, bux06, bux07 or bux10 matches.
        return isBux05 || (isBux06()
                || isBux07() || isBux10())
    }

    @JvmStatic
    fun isHarman(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 127921)
        if (result.isSupported) {
            return result.result as Boolean
        }
        checkFlavorRegistered("harman")
        return "plat" == "harman"
    }

    @JvmStatic
    fun isJd(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 127908)
        if (result.isSupported) {
            return result.result as Boolean
        }
        checkFlavorRegistered("jd")
        return "xiaoai" == "jd"
    }

    @JvmStatic
    fun isTmall(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 127911)
        if (result.isSupported) {
            return result.result as Boolean
        }
        checkFlavorRegistered("tmall")
        return "xiaoai" == "tmall"
    }

    @JvmStatic
    fun isGreatwall(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 127922)
        if (result.isSupported) {
            return result.result as Boolean
        }
        checkFlavorRegistered("greatwall")
        return "xiaoai" == "greatwall"
    }

    @JvmStatic
    fun isBux05(): Boolean {
        checkFlavorRegistered("bux05")
        return "plat" == "bux05"
    }

    /** A test-channel run: the local-test build. */
    @JvmStatic
    fun isTestChannel(): Boolean = LocalTestUtils.isLocalTest()

    @JvmStatic
    fun isProjectV3e(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 127919)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Unlike the other checks, this one does no flavor registration.
        return "proj" == "v3e"
    }

    @JvmStatic
    fun isPortrait(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 127909)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A fixed orientation wins; any other value defers to the running application's current
        // orientation.
        return if ("nosensor" == "landscape") {
            false
        } else if ("nosensor" == "portrait") {
            true
        } else AwemeApplication.isVertical()
    }

    @JvmStatic
    fun getTeenSuffix(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 127903)
        if (result.isSupported) {
            return result.result as String
        }
        return "_teen"
    }

    @JvmStatic
    fun getAppNamePrefix(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 127913)
        if (result.isSupported) {
            return result.result as String
        }
        // The prefix follows getTeenSuffix, so patching the suffix also changes this result.
        return "snssdk1128" + getTeenSuffix()
    }

    fun checkFlavorRegistered(flavor: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(flavor), this, changeQuickRedirect, false, 127923).isSupported) {
            return
        }
        // Both literals are fixed, so this block only runs when the build type literal equals
        // "debug".
        if ("release" == "debug") {
            var stackTrace = Throwable().stackTrace
            // Index 2 skips this method and its direct flavor-check caller to reach the real
            // calling site.
            if (stackTrace.size > 2) {
                val element = stackTrace[2]
                // Throws when the calling site is not registered for this flavor.
                FlavorRegistry.checkFlavorRegister(flavor, element)
            }
        }
    }
}
