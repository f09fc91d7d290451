// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_dialog_room_intro (the room intro dialog, inflated from garvinia_dialog_room_intro):
// each finds the view by its id, looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_dialog_room_intro

import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.syntheticView

val Fragment.switch_button: androidx.appcompat.widget.SwitchCompat get() = view.syntheticView<androidx.appcompat.widget.SwitchCompat>("switch_button") as androidx.appcompat.widget.SwitchCompat
val Fragment.tags_layout: com.bytedance.android.live.uikit.layout.WrapLineFlowLayout get() = view.syntheticView<com.bytedance.android.live.uikit.layout.WrapLineFlowLayout>("tags_layout") as com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
val Fragment.text_view: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("text_view") as android.widget.TextView
val Fragment.edit_view: android.widget.EditText get() = view.syntheticView<android.widget.EditText>("edit_view") as android.widget.EditText
val Fragment.image_view: android.widget.ImageView get() = view.syntheticView<android.widget.ImageView>("image_view") as android.widget.ImageView
val Fragment.layout_intro: android.view.View get() = view.syntheticView<android.view.View>("layout_intro") as android.view.View
val Fragment.layout_edit: android.view.View get() = view.syntheticView<android.view.View>("layout_edit") as android.view.View
val Fragment.garvinia_avatar_view: com.bytedance.android.live.core.widget.HSImageView get() = view.syntheticView<com.bytedance.android.live.core.widget.HSImageView>("garvinia_avatar_view") as com.bytedance.android.live.core.widget.HSImageView
val Fragment.btn_submit: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("btn_submit") as android.widget.TextView
