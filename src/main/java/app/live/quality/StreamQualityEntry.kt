/*
 * Holds a stream's index and adapter; the constructor arguments always replace the -1 and null
 * defaults.
 */
package app.live.quality

import app.chat.panel.ClickListenerAdapter

class StreamQualityEntry(index: Int, stream: ClickListenerAdapter?) {
    var index: Int = -1
    var stream: ClickListenerAdapter? = null

    init {
        this.index = index
        this.stream = stream
    }
}
