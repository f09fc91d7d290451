// Stand-in for the hybrid-container SDK's gecko (offline package) loader: where a channel's
// offline files lie.
package bullet.service.model.resource.gecko

import java.io.File

interface ChannelContext {
    /** The directory of the offline channel [channel]. */
    fun getChannelDir(channel: String): File
}
