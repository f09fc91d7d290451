// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_view_anchor_announcement_dynamic: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_view_anchor_announcement_dynamic.view

import android.view.View
import kotlinx.android.synthetic.syntheticView

val View.mIvAnnouncementCardAnchorEdit: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("mIvAnnouncementCardAnchorEdit") as android.widget.TextView
val View.mLLAnnouncementCardAnchorSubscribe: android.widget.LinearLayout get() = this.syntheticView<android.widget.LinearLayout>("mLLAnnouncementCardAnchorSubscribe") as android.widget.LinearLayout
val View.mLLAnnouncementCardAnchorSubscribeList: android.widget.LinearLayout get() = this.syntheticView<android.widget.LinearLayout>("mLLAnnouncementCardAnchorSubscribeList") as android.widget.LinearLayout
val View.mTvAnnouncementCardAnchorAuditStatus: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("mTvAnnouncementCardAnchorAuditStatus") as android.widget.TextView
val View.mTvAnnouncementCardAnchorContent: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("mTvAnnouncementCardAnchorContent") as android.widget.TextView
val View.mTvAnnouncementCardAnchorSubscribeNumber: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("mTvAnnouncementCardAnchorSubscribeNumber") as android.widget.TextView
