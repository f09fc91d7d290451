// Stand-in for the hybrid-container SDK's Lynx schema rule: rewrites the schema before the Lynx uri
// is built (resolve) and the built Lynx uri (onBuildUri).
package bullet.schema

import android.net.Uri
import android.os.Bundle
import bullet.model.UriResolver

interface DrawerEventListener : UriResolver {
    override fun resolve(uri: Uri?, gecko: Bundle?): Uri

    fun onBuildUri(uri: Uri, globalProps: Bundle): Uri
}
