// Stand-in for the hybrid-container SDK's channel service: reads a resource url (surl) into its
// offline channel and bundle path.
package bullet.model.channel

import bullet.model.ChannelBundleModel

interface ChannelProvider {
    fun parseChannelBundle(surl: String?): ChannelBundleModel?
}
