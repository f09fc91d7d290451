// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout fragment_one_key_login_check_self: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.fragment_one_key_login_check_self

import android.view.View
import kotlinx.android.synthetic.idOf
import kotlinx.android.synthetic.syntheticView
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

val Activity.confirm_text: android.widget.TextView get() = findViewById<View>(idOf(this, "confirm_text")) as android.widget.TextView
val Fragment.confirm_text: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("confirm_text") as android.widget.TextView
val Dialog.confirm_text: android.widget.TextView get() = findViewById<View>(idOf(context, "confirm_text")) as android.widget.TextView
val Activity.confirm_loading: android.widget.ImageView get() = findViewById<View>(idOf(this, "confirm_loading")) as android.widget.ImageView
val Fragment.confirm_loading: android.widget.ImageView get() = view.syntheticView<android.widget.ImageView>("confirm_loading") as android.widget.ImageView
val Dialog.confirm_loading: android.widget.ImageView get() = findViewById<View>(idOf(context, "confirm_loading")) as android.widget.ImageView
