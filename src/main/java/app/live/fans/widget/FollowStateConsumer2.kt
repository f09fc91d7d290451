/*
 * Turns an integer follow state from an RxJava stream into the oval follow widget's background,
 * then hides the follow-success views. 2 gives yellow. An ended live or 0 gives grey. 1 gives blue
 * when roomViewModel's isMergeValvoDor is true, otherwise yellow. Any other value, null included,
 * gives red.
 */
package app.live.fans.widget

import android.view.View
import android.widget.ImageView
import app.common.util.isLiveEnded
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.widget.OvalFollowWidget
import io.reactivex.functions.Consumer

class FollowStateConsumer2<T> constructor(
  val widget: OvalFollowWidget
) : Consumer<Int> {

  override fun accept(it: Int?) {
    when (it) {
      2 ->
        widget.contentView.setBackgroundResource(R.drawable.garvinia_bg_live_oval_follow_yellow)
      else ->
        if (isLiveEnded(widget.dataCenter) || it == 0) {
          widget.contentView.setBackgroundResource(R.drawable.garvinia_bg_live_oval_follow_grey)
        } else if (it == 1) {
          widget.contentView.setBackgroundResource(
            if (widget.roomViewModel != null && widget.roomViewModel?.isMergeValvoDor == true)
              R.drawable.garvinia_bg_vs_live_oval_follow_blue
            else
              R.drawable.garvinia_bg_live_oval_follow_yellow
          )
        } else {
          widget.contentView.setBackgroundResource(R.drawable.garvinia_bg_live_oval_follow_red)
        }
    }
    widget.mMediaFollowAnimator.visibility = View.GONE
    widget.findViewById<ImageView>(R.id.media_follow_success).visibility = View.GONE
    widget.findViewById<ImageView>(R.id.media_background).alpha = 0f
    widget.findViewById<ImageView>(R.id.follow_success_background).alpha = 0f
    // Runs after the state switch, so in a mic or media room the transparent background always
    // replaces whatever the state picked.
    if (widget.mRoom != null && (widget.isMicRoom() || widget.mRoom.isMediaRoom)) {
      widget.contentView.setBackgroundResource(R.drawable.garvinia_bg_live_oval_follow_transparent)
    }
  }

}
