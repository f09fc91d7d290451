/*
 * Holds the chain of rules that a red dot must pass in full to show while the rule switch is on.
 * The list runs the version check, the local read state, the group limit and the child check in
 * that order. all stops at the first failure, so later rules and their logs are skipped.
 * PanelLimitStrategy and ChildStrategy call back into shouldShow on other delegates, forced for
 * group neighbours and unforced for children.
 */
package app.reddot

import app.logging.LogUtils
import app.common.util.ResUtil
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RedDotStrategies {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    val localStrategy = LocalStrategy()
    val panelLimitStrategy = PanelLimitStrategy()
    val versionStrategy = VersionStrategy()
    val childStrategy = ChildStrategy()
    val strategies = arrayListOf<DotStrategy>(
        versionStrategy,
        localStrategy,
        // 限制同组同时显示的数量
        panelLimitStrategy,
        childStrategy
    )

    // 所有策略都通过才可以弹
    fun shouldShow(redDot: RedDotDelegate, force: Boolean): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(redDot, (if (force) 1 else 0).toByte()), this, changeQuickRedirect, false, 84205
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return strategies.all { strategy ->
            val b = strategy.check(redDot, force)
            b
        }
    }


    class LocalStrategy : DotStrategy {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun check(redDotDelegate: RedDotDelegate, force: Boolean): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(redDotDelegate, (if (force) 1 else 0).toByte()), this, changeQuickRedirect, false,
                84202
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Blocks the dot once hasShown reports it as read or its count as used up, and logs
            // the block.
            val show = redDotDelegate.hasShown

            val no = !show
            if (!no) {
                LogUtils.info("RedDotStrategy", "$redDotDelegate-local")
            }
            return no
        }
    }

    class PanelLimitStrategy : DotStrategy {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun check(redDotDelegate: RedDotDelegate, force: Boolean): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(redDotDelegate, (if (force) 1 else 0).toByte()), this, changeQuickRedirect, false,
                84203
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // A forced check skips the group limit. The limit itself forces its checks on
            // neighbours, which keeps them from applying the limit in turn.
            if (force) {
                return true
            }
            var count = 0
            // No group set means no limit. Dots are walked in sort order, so only those ranked
            // before this one can use up slots.
            redDotDelegate.dotSet?.let { set ->
                val iterator = set.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // 到自己了，没超过限制，可以弹
                    if (next == redDotDelegate || next.dot == redDotDelegate.dot) {
                        return true
                    }
                    // A neighbour takes a slot if it would show ignoring the limit or has already
                    // been recorded; reported is read only when shouldShow fails.
                    if (next.shouldShow(true) || next.reported) {

                        // 前面前面同组的那些，已经占满了限制，就不弹了
                        if (++count >= 3) {
                            LogUtils.info(
                                "RedDotStrategy",
                                "$redDotDelegate-PanelLimit"
                            )
                            return false
                        }

                    }
                }
            }
            // Also reached when this dot is not found in its set.
            return true
        }

    }

    class VersionStrategy : DotStrategy {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun check(redDotDelegate: RedDotDelegate, force: Boolean): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(redDotDelegate, (if (force) 1 else 0).toByte()), this, changeQuickRedirect, false,
                84204
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // 通用红点没有版本限制
            if (redDotDelegate.dot.order == -1) {
                return true
            }
            // 子红点不受版本限制
            if (3 == redDotDelegate.dot.mode) {
                return true
            }

            val context = ResUtil.context
            // 首次安装使用单独的版本限制
            val limit = if (PackageInstallInfo.isFirstInstall(context)) {
                LiveConfigSettingKeys.RED_DOT_VERSION_LIMIT_FOR_INSTALL.value
            } else {
                LiveConfigSettingKeys.RED_DOT_VERSION_LIMIT.value
            }
            // Passes only when order plus limit exceeds 238. Example: order 230 with limit 10
            // gives 238 - 230 - 10 = -2, so the dot shows; order 228 gives 0, so it is blocked and
            // logged.
            val no = 238 - redDotDelegate.dot.order - limit < 0
            if (!no) {
                LogUtils.info("RedDotStrategy", "$redDotDelegate-version")
            }
            return no
        }
    }

    class ChildStrategy : DotStrategy {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun check(redDotDelegate: RedDotDelegate, force: Boolean): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(redDotDelegate, (if (force) 1 else 0).toByte()), this, changeQuickRedirect, false,
                84201
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Only mode 3 dots are checked here; all other modes pass.
            if (3 != redDotDelegate.dot.mode) {
                return true
            }
            if (CollectionUtils.isEmpty(redDotDelegate.childDots)) {
                // The mode is 3 at this point, so a mode 3 dot whose child set is reported empty
                // always gets false.
                return 3 != redDotDelegate.dot.mode
            }
            // Children are checked unforced, so their own group limits apply. The first child that
            // would show is enough, and a null set yields false.
            val show = redDotDelegate.childDots?.any { childDot ->

                if (childDot.shouldShow()) {
                    LogUtils.info(
                        "RedDotStrategy",
                        "$childDot - child red show!"
                    )
                    return@any true
                }
                false
            } ?: false
            if (!show) {
                LogUtils.info("RedDotStrategy", "$redDotDelegate - no child dot")

            }
            return show
        }
    }

}
