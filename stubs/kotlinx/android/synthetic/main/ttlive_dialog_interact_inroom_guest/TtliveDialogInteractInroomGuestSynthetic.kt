// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_dialog_interact_inroom_guest: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_dialog_interact_inroom_guest

import android.view.View
import kotlinx.android.synthetic.idOf
import kotlinx.android.synthetic.syntheticView
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

/**
 * Unlike the Kotlin Android Extensions property, which takes the R.id fixed at build time and
 * caches the view it finds, this looks the id up by name and searches the layout on every read. A
 * view that is not in the layout throws at the non-null cast, where the plugin's property gives
 * null.
 */
val Activity.camera_container: android.view.View get() = findViewById<View>(idOf(this, "camera_container")) as android.view.View
/**
 * Before the fragment has a view, syntheticView gives null and the cast throws, where the plugin's
 * property gives null.
 */
val Fragment.camera_container: android.view.View get() = view.syntheticView<android.view.View>("camera_container") as android.view.View
val Dialog.camera_container: android.view.View get() = findViewById<View>(idOf(context, "camera_container")) as android.view.View
val Activity.disconnect_cantainer: android.view.View get() = findViewById<View>(idOf(this, "disconnect_cantainer")) as android.view.View
val Fragment.disconnect_cantainer: android.view.View get() = view.syntheticView<android.view.View>("disconnect_cantainer") as android.view.View
val Dialog.disconnect_cantainer: android.view.View get() = findViewById<View>(idOf(context, "disconnect_cantainer")) as android.view.View
val Activity.limit_text: android.widget.TextView get() = findViewById<View>(idOf(this, "limit_text")) as android.widget.TextView
val Fragment.limit_text: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("limit_text") as android.widget.TextView
val Dialog.limit_text: android.widget.TextView get() = findViewById<View>(idOf(context, "limit_text")) as android.widget.TextView
val Activity.open_audio: android.view.View get() = findViewById<View>(idOf(this, "open_audio")) as android.view.View
val Fragment.open_audio: android.view.View get() = view.syntheticView<android.view.View>("open_audio") as android.view.View
val Dialog.open_audio: android.view.View get() = findViewById<View>(idOf(context, "open_audio")) as android.view.View
val Activity.open_video: android.view.View get() = findViewById<View>(idOf(this, "open_video")) as android.view.View
val Fragment.open_video: android.view.View get() = view.syntheticView<android.view.View>("open_video") as android.view.View
val Dialog.open_video: android.view.View get() = findViewById<View>(idOf(context, "open_video")) as android.view.View
val Activity.radio_effect_decoration_container: android.view.View get() = findViewById<View>(idOf(this, "radio_effect_decoration_container")) as android.view.View
val Fragment.radio_effect_decoration_container: android.view.View get() = view.syntheticView<android.view.View>("radio_effect_decoration_container") as android.view.View
val Dialog.radio_effect_decoration_container: android.view.View get() = findViewById<View>(idOf(context, "radio_effect_decoration_container")) as android.view.View
val Activity.tv_setting: android.view.View get() = findViewById<View>(idOf(this, "tv_setting")) as android.view.View
val Fragment.tv_setting: android.view.View get() = view.syntheticView<android.view.View>("tv_setting") as android.view.View
val Dialog.tv_setting: android.view.View get() = findViewById<View>(idOf(context, "tv_setting")) as android.view.View
val Activity.apply_old: android.view.View get() = findViewById<View>(idOf(this, "apply_old")) as android.view.View
val Fragment.apply_old: android.view.View get() = view.syntheticView<android.view.View>("apply_old") as android.view.View
val Dialog.apply_old: android.view.View get() = findViewById<View>(idOf(context, "apply_old")) as android.view.View
val Activity.cancel: android.view.View get() = findViewById<View>(idOf(this, "cancel")) as android.view.View
val Fragment.cancel: android.view.View get() = view.syntheticView<android.view.View>("cancel") as android.view.View
val Dialog.cancel: android.view.View get() = findViewById<View>(idOf(context, "cancel")) as android.view.View
val Activity.disconnect: android.widget.TextView get() = findViewById<View>(idOf(this, "disconnect")) as android.widget.TextView
val Fragment.disconnect: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("disconnect") as android.widget.TextView
val Dialog.disconnect: android.widget.TextView get() = findViewById<View>(idOf(context, "disconnect")) as android.widget.TextView
val Activity.camera: android.widget.TextView get() = findViewById<View>(idOf(this, "camera")) as android.widget.TextView
val Fragment.camera: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("camera") as android.widget.TextView
val Dialog.camera: android.widget.TextView get() = findViewById<View>(idOf(context, "camera")) as android.widget.TextView
