/*
 * Shows or hides the KTV animation overlay on a seat view by searching its direct children for a
 * SeatMarker. Showing reuses an existing marker or, when there is none, adds a full-size
 * KtvSeatAnimationView. Hiding sets the first marker found to GONE. Views that are not ViewGroups
 * are left untouched.
 */
package app.live.ktv.guest

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.KtvSeatAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.ktv.seat.SeatMarker

object KtvAnimationUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    //显示或隐藏座位上的KTV动画
    @JvmStatic
    fun toggleKtvAnimation(
        view: View,
        visible: Boolean,
        extra: Int?,
        flags: Int,
        marker: Any?
    ) {
        // Two patch entries are checked in turn, one with the full argument list and one with
        // three arguments, and either can take over the call.
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, java.lang.Byte.valueOf(if (visible) 1.toByte() else 0.toByte()), null, Integer.valueOf(flags), null),
                null,
                changeQuickRedirect,
                true,
                21099
            ).isSupported
        ) {
            return
        }
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, java.lang.Byte.valueOf(if (visible) 1.toByte() else 0.toByte()), null),
                null,
                changeQuickRedirect,
                true,
                21098
            ).isSupported
        ) {
            return
        }
        val viewGroup = view as? ViewGroup
        if (viewGroup != null) {
            // Only direct children are searched, and the first SeatMarker ends the scan, so nested
            // markers are not found and a second marker is never touched.
            if (visible) {
                val childCount = viewGroup.childCount
                var index = 0

                while (index < childCount) {
                    val child: View = viewGroup.getChildAt(index)
                    if (child is SeatMarker) {
                        // 0 is View.VISIBLE, so a marker that is already visible is left alone; in
                        // both cases the method returns without adding a view.
                        if (child.visibility != 0) {
                            child.visibility = View.VISIBLE
                        }
                        return
                    }

                    ++index
                }

                // When no marker is found, a new animation view with a fixed id is added and fills
                // the parent (-1 is MATCH_PARENT). In a ConstraintLayout it is also pinned to the
                // parent's top and left, 0 being ConstraintLayout.LayoutParams.PARENT_ID.
                val context = (view as ViewGroup).context
                val ktvSeatAnimationView = KtvSeatAnimationView(context)
                ktvSeatAnimationView.id = R.id.garvinia_video_talk_room_seat_ktv_animation_view
                var params: ViewGroup.LayoutParams
                if (viewGroup is ConstraintLayout) {
                    params = ConstraintLayout.LayoutParams(-1, -1)
                    params.topToTop = 0
                    params.leftToLeft = 0
                } else {
                    params = ViewGroup.LayoutParams(-1, -1)
                }

                ktvSeatAnimationView.layoutParams = params
                viewGroup.addView(ktvSeatAnimationView, params)
                ktvSeatAnimationView.visibility = View.VISIBLE
                return
            }

            val childCount = viewGroup.childCount
            var index = 0

            // Hiding sets only the first SeatMarker to GONE and does not remove it, so a later
            // show call finds it and makes it visible again.
            while (index < childCount) {
                val child: View = viewGroup.getChildAt(index)
                if (child is SeatMarker) {
                    child.setVisibility(View.GONE)
                    break
                }

                ++index
            }
        }
    }
}
