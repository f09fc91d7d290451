/*
 * Reacts to the outcome of a follow request for one seat user inside the anchor dialog: the
 * subscription joins the dialog's disposables, a follow status of 1 or 2 sets the matching
 * anchor's user status to 1, and failures show a toast.
 */
package app.gift.grouplive.anchorlist

import app.loading.ApiException as ApiException2
import app.live.seat.UserFollowEvent as SeatTarget
import app.ui.toast.ToastUtils
import com.bytedance.android.live.gift.R
import follow.state.FollowInfo2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FollowObserver constructor(
  val fragment: GroupLiveAnchorDialog,
  val target: SeatTarget,
) : Observer<FollowInfo2> {

  override fun onError(e: Throwable) {
    // Failures show nothing unless dismissOnCancel is true.
    if (!fragment.dismissOnCancel) {
      return
    }
    // Server errors show their own prompt; any other failure shows the generic follow-failed text.
    if (e is ApiException2) {
      ToastUtils.showText(fragment.context, e.prompt)
    } else {
      ToastUtils.showToast(fragment.context, R.string.garvinia_live_follow_failed)
    }
  }

  override fun onComplete() {
  }

  override fun onSubscribe(disposable: Disposable) {
    fragment.disposables.add(disposable)
  }

  override fun onNext(value: FollowInfo2) {
    val status = value.followStatus
    if (status == 1 || status == 2) {
      // Nothing is updated if no anchor matches the target user.
      fragment.anchorList
        ?.firstOrNull { it.showUser?.id == target.userId }
        ?.showUser
        ?.setFollowStatus(1)
    }
  }

}
