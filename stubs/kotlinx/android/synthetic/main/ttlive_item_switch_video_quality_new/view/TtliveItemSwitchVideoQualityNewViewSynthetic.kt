// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_item_switch_video_quality_new: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_item_switch_video_quality_new.view

import android.view.View
import kotlinx.android.synthetic.syntheticView

val View.dot_selected: android.view.View get() = this.syntheticView<android.view.View>("dot_selected") as android.view.View
val View.tv_video_quality: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("tv_video_quality") as android.widget.TextView
