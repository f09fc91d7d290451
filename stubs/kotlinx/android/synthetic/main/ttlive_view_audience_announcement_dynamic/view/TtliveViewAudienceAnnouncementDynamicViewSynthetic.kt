// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_view_audience_announcement_dynamic: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_view_audience_announcement_dynamic.view

import android.view.View
import kotlinx.android.synthetic.syntheticView

val View.mIvAnnouncementCardLikeBtn: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("mIvAnnouncementCardLikeBtn") as android.widget.TextView
val View.mLLAnnouncementCardSubscribeList: android.widget.LinearLayout get() = this.syntheticView<android.widget.LinearLayout>("mLLAnnouncementCardSubscribeList") as android.widget.LinearLayout
val View.mTvAnnouncementCardContent: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("mTvAnnouncementCardContent") as android.widget.TextView
val View.mTvAnnouncementCardSubscribeNumber: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("mTvAnnouncementCardSubscribeNumber") as android.widget.TextView
