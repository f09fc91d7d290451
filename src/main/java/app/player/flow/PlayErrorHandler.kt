/*
 * Reacts to error events from playback transitions and ignores every other event. Each handled
 * error type is matched and either starts a redirect lookup, replays through PlayerController2
 * from the error's position, or shows a toast. For a GenericPlaybackError, the failed position is
 * stored first. Then, only if the network is up, resolveRedirect gets two callbacks that both wrap
 * this handler. Toasts appear only once the privacy policy is agreed.
 */
package app.player.flow

import app.player.flow.PlayerTransition.Transition
import app.patch6.PrivacyPolicyHelper
import app.player.error.DequeueOutputBufferTimeoutException
import app.player.error.GenericPlaybackError
import app.player.error.NetworkErrorException
import app.player.error.NetworkWeakException
import app.player.error.PlayAddrNullException
import app.player.error.PlayerException
import app.thread2.ForegroundTracker
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.ss.android.common.applog.GlobalContext
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication

/**
 * 用于处理播放过程中出现的各种错误
 */
class PlayErrorHandler(private val urlProvider: VideoUrlSource) : Listener {

  /** The url source the redirect handlers ask whether the address is H.265. */
  val settings: VideoUrlSource
    get() = urlProvider

  /** Where the failed playback stopped, so a fresh address starts there. */
  var failedPosition: Int = 0
    /**
     * Only handleRedirectError writes this value; it stays at the last failure's position until
     * the next generic error.
     */
    private set

  /** No fresh address could be had: the user is told with [messageRes]. */
  fun onRedirectFailed(messageRes: Int = R.string.play_failed) {
    // No message text is passed; showToast only ever displays the resource id.
    showToast(null, messageRes)
  }

  override fun onResult(transition: Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>) {
    val event = transition.event
    // Error types not matched below fall through the when and are dropped without any action.
    if (event is PlayerEvent.ErrorHappenEvent) {
      val error = event.reason
      Logger.d("VideoPlayFlow", "error is ${error.message}")
      when (error) {
        is GenericPlaybackError -> handleRedirectError(error)
        is NetworkErrorException -> handlePlayError(error.message)
        is NetworkWeakException -> {
          // handlePlayError is empty, so a weak network only leads to a replay from the position
          // the exception carries.
          handlePlayError(error.message)
          PlayerController2.getInstance().replayWithSurface(error.currentPosition)
        }
        is DequeueOutputBufferTimeoutException -> PlayerController2.getInstance().replayWithSurface(
            error.currentPosition)
        is PlayAddrNullException -> showToast(error.message, error.toastResId)
      }
    }
  }

  private fun handleRedirectError(exception: PlayerException) {
    // A non-generic exception would give 0, so a redirect would start from the beginning.
    failedPosition = (exception as? GenericPlaybackError)?.currentPosition ?: 0
    // Without a network no redirect is tried, because it could not succeed; the user only sees the
    // default failure toast.
    if (NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
      urlProvider.resolveRedirect(RedirectUrlHandler(this), RedirectErrorHandler(this))
    } else {
      Logger.i("VideoPlayFlow", "network is unavailable")
      showToast(exception.message)
    }
  }

  private fun handlePlayError(errorMsg: String?) {
    //nothing to do
  }

  private fun showToast(errorMsg: String?, errorHintId: Int = R.string.play_failed) {
    // No toast is shown before the privacy policy has been agreed.
    if (PrivacyPolicyHelper.agreed) {
      // With no activity in the foreground, the application is used as the toast's context.
      val currentActivity = ForegroundTracker.getCurrentActivity() ?: AwemeApplication.getApplication()
      UIUtils.displayToast(currentActivity, errorHintId)
    }
  }

}
