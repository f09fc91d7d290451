/*
 * Two entry points for showing content: one opens a Uri from a referring view, and the other
 * places a container into a given ViewGroup.
 */
package app.rifle.web.event

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import kit.process.HostContext
import rifle.container.RifleContainer

interface ContainerLauncher {
    fun openUri(referer: View, uri: Uri, bundle: HostContext)

    fun openContainer(context: Context, rifleLoadBuilder: RifleContainer, fromPreload: Boolean, container: ViewGroup)
}
