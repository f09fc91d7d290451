/*
 * Contract for auto-page rules: count page events, decide skips, report a limit, reset and rank.
 */
package app.live.autopage

import android.os.Bundle

interface AutoPageStrategy {
    fun onPageEvent(sourceBundle: Bundle?, direction: Int)
    
    fun shouldSkip(sourceBundle: Bundle?, reverse: Boolean): Boolean
    
    fun isLimitReached(): Boolean
    
    fun reset()
    
    fun getPriority(): Int
}
