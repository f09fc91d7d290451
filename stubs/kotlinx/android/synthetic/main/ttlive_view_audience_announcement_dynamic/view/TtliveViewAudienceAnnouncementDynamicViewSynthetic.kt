// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_view_audience_announcement_dynamic: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_view_audience_announcement_dynamic.view

import android.view.View
import android.content.Context

private fun idOf(context: Context?, name: String): Int =
    context?.resources?.getIdentifier(name, "id", context.packageName) ?: 0

private fun <T : View> View?.syntheticView(name: String): T? {
    val root = this ?: return null
    val id = idOf(root.context, name)
    return if (id == 0) null else root.findViewById<View>(id) as T?
}

val View.mIvAnnouncementCardLikeBtn: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("mIvAnnouncementCardLikeBtn") as android.widget.TextView
val View.mLLAnnouncementCardSubscribeList: android.widget.LinearLayout get() = this.syntheticView<android.widget.LinearLayout>("mLLAnnouncementCardSubscribeList") as android.widget.LinearLayout
val View.mTvAnnouncementCardContent: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("mTvAnnouncementCardContent") as android.widget.TextView
val View.mTvAnnouncementCardSubscribeNumber: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("mTvAnnouncementCardSubscribeNumber") as android.widget.TextView
