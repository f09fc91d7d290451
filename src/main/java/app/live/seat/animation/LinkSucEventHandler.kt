/*
 * Acts as one link in a chain of seat tasks: it plays the link-success animation for qualifying
 * city events and hands every other event straight to nextTask.
 */
package app.live.seat.animation

import com.bytedance.android.live.renberex.chatroom.chatroom.ui.LinkSucAnimationView

class LinkSucEventHandler(
  private val taskStateListener: SeatTaskHandler, private val animationView: LinkSucAnimationView?
) : InteractTask() {
  override fun onEvent(event: SeatTaskEvent) {
    // Events that fail the check never touch the state.
    if (!checkEvent(event)) {
      this.nextTask?.onEvent(event)
      return
    }
    taskStateListener.setState(SeatTaskState.LINK_SUC_ANIM)
    eventToAnimation(event as CityEvent)
  }

  private fun checkEvent(event: SeatTaskEvent): Boolean {
    if (event !is CityEvent) {
      return false
    }
    // A null view rejects the event even when it could show the animation.
    return animationView != null && event.canShowLinkSucAnim()
  }

  private fun eventToAnimation(event: CityEvent) {
    val info = event.linkSucInfo ?: return
    val matchEffect = info.matchEffect ?: return
    if (animationView != null) {
      val nickName = info.nickName
      val avatar = info.avatarModel
      // Once the animation is over, go back to idle and hand the event on
      val taskEnd = fun() {
        taskStateListener.setState(SeatTaskState.IDLE)
        this.nextTask?.onEvent(event)
      }
      // The next task gets the event only when the view calls taskEnd, not when this call returns.
      animationView.startAnimation(matchEffect, nickName, avatar, taskEnd)
    }
  }
}
