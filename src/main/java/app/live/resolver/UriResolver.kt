/*
 * Maps a Uri either to a dialog view built with a Context or to a debug console fragment.
 */
package app.live.resolver

import android.content.Context
import android.net.Uri
import hybrid.view.fragment.BaseDialog
import app.hybrid.debugconsole.BaseConsoleFragment

interface UriResolver {
    fun resolveView(uri: Uri, context: Context): BaseDialog
    fun parseUri(uri: Uri): BaseConsoleFragment
}
