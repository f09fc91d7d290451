// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_dialog_interact_video_talk_integration_play_method: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_dialog_interact_video_talk_integration_play_method

import android.view.View
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import android.content.Context

private fun idOf(context: Context?, name: String): Int =
    context?.resources?.getIdentifier(name, "id", context.packageName) ?: 0

private fun <T : View> View?.syntheticView(name: String): T? {
    val root = this ?: return null
    val id = idOf(root.context, name)
    return if (id == 0) null else root.findViewById<View>(id) as T?
}

val Activity.rv_play_method: androidx.recyclerview.widget.RecyclerView get() = findViewById<View>(idOf(this, "rv_play_method")) as androidx.recyclerview.widget.RecyclerView
val Fragment.rv_play_method: androidx.recyclerview.widget.RecyclerView get() = view.syntheticView<androidx.recyclerview.widget.RecyclerView>("rv_play_method") as androidx.recyclerview.widget.RecyclerView
val Dialog.rv_play_method: androidx.recyclerview.widget.RecyclerView get() = findViewById<View>(idOf(context, "rv_play_method")) as androidx.recyclerview.widget.RecyclerView
