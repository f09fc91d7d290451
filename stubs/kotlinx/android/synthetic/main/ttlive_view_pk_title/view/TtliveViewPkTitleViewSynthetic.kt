// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_view_pk_title (the PK title bar, inflated as garvinia_view_pk_title): each finds the
// view by its id, looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_view_pk_title.view

import android.view.View
import kotlinx.android.synthetic.syntheticView

val View.title_background: com.bytedance.android.live.core.widget.HSImageView get() = this.syntheticView<com.bytedance.android.live.core.widget.HSImageView>("title_background") as com.bytedance.android.live.core.widget.HSImageView
val View.rl_title: android.widget.RelativeLayout get() = this.syntheticView<android.widget.RelativeLayout>("rl_title") as android.widget.RelativeLayout
val View.title_content: android.widget.LinearLayout get() = this.syntheticView<android.widget.LinearLayout>("title_content") as android.widget.LinearLayout
val View.iv_pk_icon: com.bytedance.android.live.core.widget.HSImageView get() = this.syntheticView<com.bytedance.android.live.core.widget.HSImageView>("iv_pk_icon") as com.bytedance.android.live.core.widget.HSImageView
val View.tv_pk_title: com.bytedance.android.live.renberex.widget.widget.PkTitleTextView get() = this.syntheticView<com.bytedance.android.live.renberex.widget.widget.PkTitleTextView>("tv_pk_title") as com.bytedance.android.live.renberex.widget.widget.PkTitleTextView
val View.tv_time: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("tv_time") as android.widget.TextView
val View.iv_arrow: android.widget.ImageView get() = this.syntheticView<android.widget.ImageView>("iv_arrow") as android.widget.ImageView
val View.ll_left_score: android.widget.LinearLayout get() = this.syntheticView<android.widget.LinearLayout>("ll_left_score") as android.widget.LinearLayout
val View.tv_left_score: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("tv_left_score") as android.widget.TextView
val View.ll_right_score: android.widget.LinearLayout get() = this.syntheticView<android.widget.LinearLayout>("ll_right_score") as android.widget.LinearLayout
val View.tv_right_score: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("tv_right_score") as android.widget.TextView
