/*
 * Exposes an item's display state, mostly as DirectObservableState values that callers can observe
 * for changes to collapse, mute, visibility, style, contour and carnival start; only isPinned is
 * read as a plain Boolean.
 */
package app.room.item

import app.event3.DirectObservableState
import app.live.message.CarnivalMessage
import com.ss.avframework.livestreamv2.filter.FindContourInfo

interface ItemFlags {
    fun isCollapsed(): DirectObservableState<Boolean>
    fun isMuted(): DirectObservableState<Boolean>
    fun getStyleInfo(): DirectObservableState<CarnivalMessage>
    fun isVisible(): DirectObservableState<Boolean>
    fun getContourInfo(): DirectObservableState<FindContourInfo>
    fun isCarnivalStarted(): DirectObservableState<Boolean>
    fun isPinned(): Boolean
}
