// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout activity_carplay_container: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.activity_carplay_container

import android.view.View
import kotlinx.android.synthetic.idOf
import kotlinx.android.synthetic.syntheticView
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

val Activity.btn_car_play_setting_back: android.view.View get() = findViewById<View>(idOf(this, "btn_car_play_setting_back")) as android.view.View
val Fragment.btn_car_play_setting_back: android.view.View get() = view.syntheticView<android.view.View>("btn_car_play_setting_back") as android.view.View
val Dialog.btn_car_play_setting_back: android.view.View get() = findViewById<View>(idOf(context, "btn_car_play_setting_back")) as android.view.View
