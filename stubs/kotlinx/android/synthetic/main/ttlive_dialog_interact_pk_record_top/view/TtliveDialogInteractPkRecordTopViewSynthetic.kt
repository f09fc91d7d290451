// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_dialog_interact_pk_record_top: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_dialog_interact_pk_record_top.view

import android.view.View
import kotlinx.android.synthetic.syntheticView

val View.tv_title: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("tv_title") as android.widget.TextView
val View.iv_back: android.widget.ImageView get() = this.syntheticView<android.widget.ImageView>("iv_back") as android.widget.ImageView
