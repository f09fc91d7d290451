// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_live_end_user_info: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_live_end_user_info.view

import android.view.View
import kotlinx.android.synthetic.syntheticView

val View.mIvLiveEndAvatar: android.widget.ImageView get() = this.syntheticView<android.widget.ImageView>("mIvLiveEndAvatar") as android.widget.ImageView
val View.mIvLiveEndFollowIcon: android.widget.ImageView get() = this.syntheticView<android.widget.ImageView>("mIvLiveEndFollowIcon") as android.widget.ImageView
val View.mLavLiveEndFollow: com.airbnb.lottie.LottieAnimationView get() = this.syntheticView<com.airbnb.lottie.LottieAnimationView>("mLavLiveEndFollow") as com.airbnb.lottie.LottieAnimationView
