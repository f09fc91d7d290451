/*
 * Counts page events in directions 1 and 2, never asks to skip, and reports its limit once two
 * such events arrive after the last reset.
 */
package app.live.autopage

import android.os.Bundle

class CountingAutoPageStrategy : AutoPageStrategy {
    var count = 0
    
    override fun onPageEvent(sourceBundle: Bundle?, direction: Int) {
        when (direction) {
            // Any other direction value leaves the count unchanged.
            1, 2 -> count++
        }
    }
    
    override fun shouldSkip(sourceBundle: Bundle?, reverse: Boolean) = false
    
    override fun isLimitReached() = count >= 2
    
    override fun reset() {
        count = 0
    }
    
    override fun getPriority() = 1000
}
