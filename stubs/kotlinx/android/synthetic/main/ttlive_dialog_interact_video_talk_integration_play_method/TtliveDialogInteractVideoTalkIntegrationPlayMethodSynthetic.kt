// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_dialog_interact_video_talk_integration_play_method: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_dialog_interact_video_talk_integration_play_method

import android.view.View
import kotlinx.android.synthetic.idOf
import kotlinx.android.synthetic.syntheticView
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

val Activity.rv_play_method: androidx.recyclerview.widget.RecyclerView get() = findViewById<View>(idOf(this, "rv_play_method")) as androidx.recyclerview.widget.RecyclerView
val Fragment.rv_play_method: androidx.recyclerview.widget.RecyclerView get() = view.syntheticView<androidx.recyclerview.widget.RecyclerView>("rv_play_method") as androidx.recyclerview.widget.RecyclerView
val Dialog.rv_play_method: androidx.recyclerview.widget.RecyclerView get() = findViewById<View>(idOf(context, "rv_play_method")) as androidx.recyclerview.widget.RecyclerView
