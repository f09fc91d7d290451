// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_screen_live_link_view: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_screen_live_link_view.view

import android.view.View

import kotlinx.android.synthetic.syntheticView

val View.garvinia_background: com.bytedance.android.live.core.widget.HSImageView get() = this.syntheticView<com.bytedance.android.live.core.widget.HSImageView>("garvinia_background") as com.bytedance.android.live.core.widget.HSImageView
val View.garvinia_avatar: com.bytedance.android.live.core.widget.HSImageView get() = this.syntheticView<com.bytedance.android.live.core.widget.HSImageView>("garvinia_avatar") as com.bytedance.android.live.core.widget.HSImageView
val View.garvinia_voice_anim: com.bytedance.android.live.core.widget.HSImageView get() = this.syntheticView<com.bytedance.android.live.core.widget.HSImageView>("garvinia_voice_anim") as com.bytedance.android.live.core.widget.HSImageView
val View.garvinia_link_state: com.bytedance.android.live.ui.GradientTextView get() = this.syntheticView<com.bytedance.android.live.ui.GradientTextView>("garvinia_link_state") as com.bytedance.android.live.ui.GradientTextView
val View.garvinia_nick_name: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("garvinia_nick_name") as android.widget.TextView
