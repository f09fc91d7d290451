/*
 * Logs the mixed-stream region layouts only when they change. It keeps each interact id's last
 * layout string, logs any that are new or different, and drops ids missing from the latest update.
 */
package app.link.event

import com.ss.avframework.livestreamv2.core.interact.model.Region

class RegionEventCache {
    private val layouts = HashMap<String, String>()

    fun update(regions: List<Region>?) {
        // A null list leaves the cache untouched, while an empty list clears it through retainAll.
        if (regions == null) {
            return
        }
        val seen = HashSet<String>()
        for (region in regions) {
            val id = region.interactId ?: continue
            seen.add(id)
            val layout = "${region.x},${region.y},${region.width},${region.height},${region.mediaType},${region.needWriteToSei()}"
            // put returns the previous layout, or null on first sight, so a new id is logged as
            // well.
            if (layouts.put(id, layout) != layout) {
                InRoomEventLogger.logEvent("mix region $id: $layout")
            }
        }
        layouts.keys.retainAll(seen)
    }

    fun reset() {
        layouts.clear()
    }
}
