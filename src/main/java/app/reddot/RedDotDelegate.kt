/*
 * Wraps a DotInfo with the runtime state that decides whether that red dot may show: an optional
 * condition, a read flag, a display counter for count-mode dots, and links to its group set and
 * child dots. shouldShow combines the condition with RedDotStrategies. recordShow and markRead
 * update the stored state that hasShown later reads. compareTo reuses the DotInfo ordering so that
 * delegates sort inside TreeSets. The dot must be assigned before any of these are used.
 */
package app.reddot

import app.prefs.PluginProperty
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.TreeSet

class RedDotDelegate : Comparable<RedDotDelegate> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Leaves dot unset; because dot is lateinit, reading it before assignment throws.
     */
    constructor()

    constructor(dot: DotInfo) {
        this.dot = dot
        // mode 0 表示按次数
        if (dot.mode == 0) {
            // Only count-mode dots get a counter, keyed by the name plus "count" with a default of
            // 0; for every other mode, count stays null.
            count = PluginProperty(StringBuilder().append(dot.name).append("count").toString(), 0)
        }
    }

    /**
     * Lazy, so the read flag is keyed by the dot name only once dot is set, and every access
     * through spProp returns this one instance.
     */
    private val spPropLazy = lazy { PluginProperty(dotName, false) }
    lateinit var dot: DotInfo
    /**
     * Extra gate supplied by the caller; null counts as passing.
     */
    var condition: (() -> Boolean)? = null
    /**
     * Set by recordShow and read by PanelLimitStrategy, which counts reported dots against the
     * group limit.
     */
    var reported = false
    var count: PluginProperty<Int>? = null
    var childDots: TreeSet<RedDotDelegate>? = null          // 子红点集合
    var dotSet: TreeSet<RedDotDelegate>? = null             // 该红点所属分组

    // 可以弹出？
    fun shouldShow(force: Boolean = false): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>((if (force) 1 else 0).toByte()), this, changeQuickRedirect, false, 84184
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // With the rule switch off, only the condition decides and none of the strategies run.
        if (!LiveConfigSettingKeys.RED_DOT_RULE_SWITCH.value) {
            return condition?.invoke() ?: true
        }

        // A condition that returns false vetoes the dot before any strategy is checked.
        if (condition?.invoke() == false) {
            return false
        }

        return RedDotStrategies.shouldShow(this, force)
    }

    fun markRead() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 84178).isSupported) {
            return
        }
        // After this, hasShown is true for modes 0, 1 and 2; mode 3 dots ignore the flag.
        spProp.value = true
    }

    override fun compareTo(other: RedDotDelegate): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 84179)
        if (result.isSupported) {
            return result.result as Int
        }
        return dot.compareTo(other.dot)
    }

    val spProp: PluginProperty<Boolean>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 84181)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as PluginProperty<Boolean>
            }
            return spPropLazy.value
        }

    private val dotName: String
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 84176)
            if (result.isSupported) {
                return result.result as String
            }
            return dot.name
        }

    val name: String
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 84185)
            if (result.isSupported) {
                return result.result as String
            }
            return dot.name
        }

    val isChildType: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 84191)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return dot.mode == 3
        }

    private val isCountType: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 84177)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return dot.mode == 0
        }

    // 是否已经弹过（按次数时为次数已满），为true时不再弹
    val hasShown: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 84180)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Mode 3 is never treated as shown, which leaves it to ChildStrategy. Any mode outside
            // 0 to 3 is always treated as shown, so LocalStrategy always blocks it.
            return when (dot.mode) {
                // 按次数
                0 -> {
                    // Example: with a limit of 3, a count of 3 gives 3 - 3 = 0, so the dot counts
                    // as shown; a count of 2 does not.
                    val countLimit = LiveSettingKeys.RED_DOT_SHOW_COUNT_MANAGE.value
                    // 不按次数管理
                    if (countLimit == 0) {
                        spProp.value
                    } else {
                        // 已读，或次数已满
                        spProp.value || (count?.value ?: 0) - countLimit >= 0
                    }
                }
                // 只弹一次
                1, 2 -> spProp.value
                // 子红点
                3 -> false
                else -> true
            }
        }

    // 记录
    fun recordShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 84182).isSupported) {
            return
        }
        // Set for every mode, including those that store nothing below, so the group limit still
        // counts this dot.
        reported = true
        if (dot.mode == 0) {
            // The counter stops growing once it passes 100: a count of 100 still becomes 101, and
            // later calls leave it there.
            if ((count?.value ?: 0) > 100) {
                return
            }
            count?.let { prop ->
                prop.value = (prop.value ?: 0).inc()
            }

        } else if (dot.mode == 1 || dot.mode == 2) {
            spProp.value = true

        }
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 84188)
        if (result.isSupported) {
            return result.result as String
        }
        val text = StringBuilder().append(dot.name)
            .append("，")
            .append("sp-").append(spProp.value)
            .toString()
        // Count-mode dots include the counter while other modes use a shorter form; both strings
        // appear in strategy log lines.
        if (isCountType) {
            return StringBuilder(text).append(", count-").append(count?.value ?: 0).toString()
        }
        return StringBuilder().append(dot.name).append("-sp-").append(spProp.value).toString()
    }


}
