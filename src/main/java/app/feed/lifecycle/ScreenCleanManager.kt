/*
 * Exposes the two video clean-screen values: a bottom description rule and a collapsed title line
 * count. Both come from the VideoScreenCleanStrategy in SettingsHolder.awemeSettings. Each value
 * is held in a Lazy built by CoroutineUtils.createLazy from a loader object. Both value loaders go
 * through getStrategy, which reads strategyLazy, so the rule and the line count come from the same
 * strategy object. Most public methods check a Robust PatchProxy result before using the Lazy
 * value.
 */
package app.feed.lifecycle

import app.settings.core.SettingsHolder
import app.common.util.CoroutineUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ScreenCleanManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The rule and line-count Lazy values below are derived from this one through getStrategy.
     */
    @JvmStatic
    private val strategyLazy: Lazy<VideoScreenCleanStrategy> = CoroutineUtils.createLazy(StrategyLoader)

    @JvmStatic
    private val bottomDescRuleLazy: Lazy<Int> = CoroutineUtils.createLazy(BottomDescRuleLoader)

    @JvmStatic
    private val titleCollapsedMaxLinesLazy: Lazy<Int> = CoroutineUtils.createLazy(TitleCollapsedMaxLinesLoader)

    /**
     * The only reader of strategyLazy. Both loaders call it, so a patched result here changes the
     * strategy they take their fields from.
     */
    private fun getStrategy(): VideoScreenCleanStrategy {
        val patchRedirect = ScreenCleanManager.changeQuickRedirect
        val p = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            132978
        )
        if (p.isSupported) {
            return p.result as VideoScreenCleanStrategy
        }
        return strategyLazy.value
    }

    /**
     * The four isBottomDescRule checks compare getBottomDescRule with 0, 1, 2 and 3, so a rule of
     * 5 makes all four false.
     */
    @JvmStatic
    public fun isBottomDescRuleZero(): Boolean {
        val patchRedirect = ScreenCleanManager.changeQuickRedirect
        val p = PatchProxy.proxy(arrayOf<Any?>(), null, patchRedirect, true, 132976)
        if (p.isSupported) {
            return p.result as Boolean
        }
        return getBottomDescRule() == 0
    }

    @JvmStatic
    public fun isBottomDescRuleThree(): Boolean {
        val patchRedirect = ScreenCleanManager.changeQuickRedirect
        val p = PatchProxy.proxy(arrayOf<Any?>(), null, patchRedirect, true, 132975)
        if (p.isSupported) {
            return p.result as Boolean
        }
        return getBottomDescRule() == 3
    }

    /**
     * Has no hook of its own, but its answer still follows any patched result of
     * getBottomDescRule.
     */
    @JvmStatic
    public fun isBottomDescRuleOne(): Boolean = getBottomDescRule() == 1

    /** How many lines a video's title shows while collapsed (from the clean-screen strategy). */
    @JvmStatic
    public fun getTitleCollapsedMaxLines(): Int = titleCollapsedMaxLinesLazy.value

    @JvmStatic
    public fun isBottomDescRuleTwo(): Boolean {
        val patchRedirect = ScreenCleanManager.changeQuickRedirect
        val p = PatchProxy.proxy(arrayOf<Any?>(), null, patchRedirect, true, 132974)
        if (p.isSupported) {
            return p.result as Boolean
        }
        return getBottomDescRule() == 2
    }

    /**
     * Three of the checks consult their own hook first; otherwise the value returned here decides
     * all four of them.
     */
    @JvmStatic
    public fun getBottomDescRule(): Int {
        val patchRedirect = ScreenCleanManager.changeQuickRedirect
        val p = PatchProxy.proxy(arrayOf<Any?>(), null, patchRedirect, true, 132972)
        if (p.isSupported) {
            return (p.result as Int)
        }
        return bottomDescRuleLazy.value
    }

    /**
     * Reads videoScreenCleanStrategy from SettingsHolder.awemeSettings, unless a patched result
     * supplies another strategy.
     */
    object StrategyLoader : () -> VideoScreenCleanStrategy {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        public override fun invoke(): VideoScreenCleanStrategy {
            val patchRedirect = StrategyLoader.changeQuickRedirect
            val p = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                patchRedirect,
                false,
                132970
            )
            if (p.isSupported) {
                return p.result as VideoScreenCleanStrategy
            }
            return SettingsHolder.awemeSettings.videoScreenCleanStrategy
        }
    }

    /**
     * This loader and TitleCollapsedMaxLinesLoader each take one field from getStrategy's result.
     */
    object BottomDescRuleLoader : () -> Int {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        public override fun invoke(): Int {
            val patchRedirect = BottomDescRuleLoader.changeQuickRedirect
            val p = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 132969)
            return if (p.isSupported) {
                (p.result as Int)
            } else ScreenCleanManager.getStrategy().bottomDescRule
        }
    }

    object TitleCollapsedMaxLinesLoader : () -> Int {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        public override fun invoke(): Int {
            val patchRedirect = TitleCollapsedMaxLinesLoader.changeQuickRedirect
            val p = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 132971)
            return if (p.isSupported) {
                (p.result as Int)
            } else ScreenCleanManager.getStrategy().titleCollapsedMaxLines
        }
    }

}
