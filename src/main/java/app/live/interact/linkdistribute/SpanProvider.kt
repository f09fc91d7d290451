/*
 * Lets callers get a text-styling span without knowing which font settings it applies.
 */
package app.live.interact.linkdistribute

import android.text.style.MetricAffectingSpan

/**
 * 创建span的提供者
 */
interface SpanProvider {

    fun createSpan(): MetricAffectingSpan

}
