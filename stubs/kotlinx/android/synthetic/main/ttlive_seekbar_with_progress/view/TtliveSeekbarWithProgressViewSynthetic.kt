// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_seekbar_with_progress: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_seekbar_with_progress.view

import android.view.View
import kotlinx.android.synthetic.syntheticView

val View.seek_bar_progress_tv: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("seek_bar_progress_tv") as android.widget.TextView
val View.seek_bar_with_progress: android.widget.SeekBar get() = this.syntheticView<android.widget.SeekBar>("seek_bar_with_progress") as android.widget.SeekBar
