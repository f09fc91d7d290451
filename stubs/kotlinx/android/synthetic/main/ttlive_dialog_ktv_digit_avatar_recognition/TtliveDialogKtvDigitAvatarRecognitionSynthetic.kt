// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_dialog_ktv_digit_avatar_recognition: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_dialog_ktv_digit_avatar_recognition

import android.view.View
import kotlinx.android.synthetic.idOf
import kotlinx.android.synthetic.syntheticView
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

val Activity.followFaceBtn: android.view.View get() = findViewById<View>(idOf(this, "followFaceBtn")) as android.view.View
val Fragment.followFaceBtn: android.view.View get() = view.syntheticView<android.view.View>("followFaceBtn") as android.view.View
val Dialog.followFaceBtn: android.view.View get() = findViewById<View>(idOf(context, "followFaceBtn")) as android.view.View
