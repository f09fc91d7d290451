// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout dialog_privacy: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.dialog_privacy

import android.view.View
import kotlinx.android.synthetic.idOf
import kotlinx.android.synthetic.syntheticView
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

val Activity.sub_title: android.widget.TextView get() = findViewById<View>(idOf(this, "sub_title")) as android.widget.TextView
val Fragment.sub_title: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("sub_title") as android.widget.TextView
val Dialog.sub_title: android.widget.TextView get() = findViewById<View>(idOf(context, "sub_title")) as android.widget.TextView
val Activity.agree: android.widget.TextView get() = findViewById<View>(idOf(this, "agree")) as android.widget.TextView
val Fragment.agree: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("agree") as android.widget.TextView
val Dialog.agree: android.widget.TextView get() = findViewById<View>(idOf(context, "agree")) as android.widget.TextView
val Activity.refuse: android.widget.TextView get() = findViewById<View>(idOf(this, "refuse")) as android.widget.TextView
val Fragment.refuse: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("refuse") as android.widget.TextView
val Dialog.refuse: android.widget.TextView get() = findViewById<View>(idOf(context, "refuse")) as android.widget.TextView
