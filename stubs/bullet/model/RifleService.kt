// Stand-in for the hybrid-container SDK's Rifle page service (what a pop-up handler asks to show or
// dismiss a page); the app registers no implementation.
package bullet.model

import android.content.Context
import android.net.Uri
import bullet.model.load.params.RifleLoadParams

interface RifleService {
    /** Shows the page [uri]; false when it cannot. */
    fun loadPage(context: Context, uri: Uri, params: RifleLoadParams): Boolean

    /** Dismisses the container [containerId]; false when none is shown. */
    fun dismissContainer(containerId: String): Boolean
}
