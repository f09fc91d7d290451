// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_dialog_audience_video_resolution_picker: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_dialog_audience_video_resolution_picker

import android.view.View
import kotlinx.android.synthetic.idOf
import kotlinx.android.synthetic.syntheticView
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

val Activity.mAudienceResolutionPickerRv: androidx.recyclerview.widget.RecyclerView get() = findViewById<View>(idOf(this, "mAudienceResolutionPickerRv")) as androidx.recyclerview.widget.RecyclerView
val Fragment.mAudienceResolutionPickerRv: androidx.recyclerview.widget.RecyclerView get() = view.syntheticView<androidx.recyclerview.widget.RecyclerView>("mAudienceResolutionPickerRv") as androidx.recyclerview.widget.RecyclerView
val Dialog.mAudienceResolutionPickerRv: androidx.recyclerview.widget.RecyclerView get() = findViewById<View>(idOf(context, "mAudienceResolutionPickerRv")) as androidx.recyclerview.widget.RecyclerView
val Activity.mAudienceResolutionPickerTvTitle: android.widget.TextView get() = findViewById<View>(idOf(this, "mAudienceResolutionPickerTvTitle")) as android.widget.TextView
val Fragment.mAudienceResolutionPickerTvTitle: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("mAudienceResolutionPickerTvTitle") as android.widget.TextView
val Dialog.mAudienceResolutionPickerTvTitle: android.widget.TextView get() = findViewById<View>(idOf(context, "mAudienceResolutionPickerTvTitle")) as android.widget.TextView
