/*
 * A list of URL outcomes, each stamped with System.currentTimeMillis() when add records it.
 */
package g.a.a.a.analytics

import java.util.Collections

class UpdateRecords {

    class UpdateRecord(
        val url: String,
        val timestamp: Long,
        val succeeded: Boolean,
        val message: String?
    )

    /**
     * Single add calls are synchronized, but iterating over the list still needs a lock on the
     * list itself.
     */
    val entries: MutableList<UpdateRecord> = Collections.synchronizedList(ArrayList())

    fun add(url: String, succeeded: Boolean, message: String?) {
        entries.add(UpdateRecord(url, System.currentTimeMillis(), succeeded, message))
    }
}
