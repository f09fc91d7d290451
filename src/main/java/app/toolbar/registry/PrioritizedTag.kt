/*
 * Holds one tag entry with timing, position and flag fields, and compares entries by priority
 * alone, so sorting a list of them puts the lowest priority first.
 */
package app.toolbar.registry

import android.annotation.SuppressLint

/**
 * limit defaults to whatever offset is passed, and extra is only a constructor parameter, so it is
 * never stored.
 */
@SuppressLint("CI_ByteDanceKotlinRules_Class_Camel_Case")
class PrioritizedTag(
    var tag: String = "",
    var duration: Long = 1,
    var offset: Long = 0,
    var limit: Long = offset,
    var index:Int,
    extra:Int,
    var priority:Int = 0,
    val step:Int = 1,
    val hidden:Boolean = false,
    val locked:Boolean = false,
    val muted:Boolean = false,
    val visible:Boolean = false,
):Comparable<PrioritizedTag>{
    /**
     * These three are not constructor parameters and start at zero or false.
     */
    var rate: Float = 0.0f
    var scale: Float = 0.0f
    var enabled: Boolean = false

    // 用于自定义排序规则
    override fun compareTo(other: PrioritizedTag): Int =
        this.priority - other.priority
}
