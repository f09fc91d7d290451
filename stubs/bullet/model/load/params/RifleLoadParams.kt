// Stand-in for the hybrid-container SDK's load params of a page: its extras, the packages it loads
// with, the resolvers its uri goes through and the pop-up request options.
package bullet.model.load.params

import android.os.Bundle
import bullet.model.BundleResolver
import bullet.model.popup.PopupListener

class RifleLoadParams {
    var extras: Bundle? = null
    var urls: List<String> = emptyList()
    var bundleResolver: List<BundleResolver>? = null
    var requestOptions: PopupListener.RifleRequestOptions? = null
}
