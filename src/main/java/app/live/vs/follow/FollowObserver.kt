/*
 * RxJava observer for a follow request on VSOvalFollowWidget. Each emitted FollowInfo2 is applied
 * to the widget. An error restores the add icon, hides the progress view and shows an error toast,
 * which reverses what ShowFollowProgressRunnable sets.
 */
package app.live.vs.follow

import android.view.View
import app.common.util.ErrorToaster
import com.bytedance.android.livesdk.chatroom.vs.tetris.VSOvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import follow.state.FollowInfo2
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FollowObserver(private val widget: VSOvalFollowWidget) :
  Observer<FollowInfo2> {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * The disposable is not kept, so this observer cannot cancel the stream itself.
   */
  override fun onSubscribe(disposable: Disposable) {
    if (PatchProxy.proxy(arrayOf(disposable), this, changeQuickRedirect, false, 53650).isSupported) {
      return
    }
  }

  override fun onNext(followInfo: FollowInfo2) {
    if (PatchProxy.proxy(arrayOf(followInfo), this, changeQuickRedirect, false, 53651).isSupported) {
      return
    }
    widget.applyFollowStatus(followInfo)
  }

  override fun onError(e: Throwable) {
    if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 53649).isSupported) {
      return
    }
    // When the widget's view is no longer valid, no view is touched and no toast is shown.
    if (!widget.isViewValid) {
      return
    }
    widget.followAddIcon.visibility = View.VISIBLE
    widget.followProgress.visibility = View.GONE
    ErrorToaster.showError(widget.context, e)
  }

  /**
   * Completion needs no UI change, because the status is already applied in onNext.
   */
  override fun onComplete() {}
}
