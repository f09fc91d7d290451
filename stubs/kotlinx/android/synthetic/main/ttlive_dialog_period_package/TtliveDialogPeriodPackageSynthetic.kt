// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_dialog_period_package: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_dialog_period_package

import android.view.View
import kotlinx.android.synthetic.idOf
import kotlinx.android.synthetic.syntheticView
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

val Activity.period_discount_container: android.widget.FrameLayout get() = findViewById<View>(idOf(this, "period_discount_container")) as android.widget.FrameLayout
val Fragment.period_discount_container: android.widget.FrameLayout get() = view.syntheticView<android.widget.FrameLayout>("period_discount_container") as android.widget.FrameLayout
val Dialog.period_discount_container: android.widget.FrameLayout get() = findViewById<View>(idOf(context, "period_discount_container")) as android.widget.FrameLayout
