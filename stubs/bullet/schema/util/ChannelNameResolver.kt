// Stand-in for the hybrid-container SDK's channel name reader: the offline channel and bundle a
// React Native schema names in its "channel" and "bundle" query params.
package bullet.schema.util

import android.net.Uri

object ChannelNameResolver {
    @JvmStatic
    fun findChannel(uri: Uri): String? = SchemaUtils.getQueryParam(uri, "channel")

    @JvmStatic
    fun findBundle(uri: Uri): String? = SchemaUtils.getQueryParam(uri, "bundle")
}
