// Shared lookup of the stand-ins for the retired Kotlin Android Extensions plugin's view
// properties (one file a layout, below): a view id by its name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic

import android.content.Context
import android.view.View

fun idOf(context: Context?, name: String): Int =
    context?.resources?.getIdentifier(name, "id", context.packageName) ?: 0

fun <T : View> View?.syntheticView(name: String): T? {
    val root = this ?: return null
    val id = idOf(root.context, name)
    return if (id == 0) null else root.findViewById<View>(id) as T?
}
