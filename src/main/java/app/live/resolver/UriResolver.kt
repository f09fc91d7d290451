package app.live.resolver

import android.content.Context
import android.net.Uri
import app.common.dialog.DialogManager
import app.hybrid.debugconsole.BaseConsoleFragment

/**
 * Implementations turn a Uri into a dialog manager or a console fragment.
 */
interface UriResolver {
    fun resolveView(uri: Uri, context: Context): DialogManager
    fun parseUri(uri: Uri): BaseConsoleFragment
}
