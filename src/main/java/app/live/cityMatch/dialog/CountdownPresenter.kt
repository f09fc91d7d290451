/*
 * Runs the countdown shown after a city match result, then opens the matched live room.
 * startCountdown builds a timer stream, maps each tick to seconds left and pushes it into
 * secondsData. When the value reaches zero, launchLive copies the entry extras and match state
 * from the view model into a bundle and passes it to IHostAction. remainingSeconds and counting
 * carry state between startCountdown, stopCountdown, resetCountdown and resumeCountdownIfNeeded,
 * so a stopped countdown can later be resumed.
 */
package app.live.cityMatch.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.citymatch.CityMatchViewModel
import app.citymatch.MatchReporter
import app.citymatch.MatchView
import app.prefs.LiveSettingKeys2
import app.common.util.rx.RxTransformers
import app.live.chatroom.proto.LinkMatchResponse
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.platform.IHostAction
import app.ui.util.IntervalTimer
import com.bytedance.android.livesdk.config.LiveSettingKeys
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class CountdownPresenter<T : MatchView>(
  private var context: Context?,
  private var view: T,
  private var viewModel: CityMatchViewModel?
) {
  /**
   * Set on each tick to countdownSeconds minus the value shown, which is the seconds already
   * elapsed. The next startCountdown uses it as the start of the range, so a resumed countdown
   * picks up where it stopped.
   */
  private var remainingSeconds: Long = 0L
  /**
   * True from startCountdown until stopCountdown or resetCountdown; resumeCountdownIfNeeded does
   * nothing while it is true.
   */
  private var counting = false
  internal var countdownSubscription: Disposable? = null
  var enterExtras: Bundle? = null//房间外的基础参数
  internal var liveStarted = false
  val secondsData = MutableLiveData<Int>()
  /**
   * Used when the response gives zero or a negative count.
   */
  private val defaultCountdown = 3L
  private val trueValue = "true"
  private val falseValue = "false"
  var matchTracker: MatchReporter? =
    MatchReporter(null)

  //业务跳转
  fun launchLive() {
    // Without enterExtras nothing is built or launched. The extras bundle is changed in place and
    // nested under the enter-live key.
    enterExtras?.let { extras ->
      val matchedRoomId = viewModel?.matchDataLiveData?.value?.matchedRoomId
      viewModel?.matchDataLiveData?.value?.let {
        extras.putString("request_id", it.reqId)    //请求Id
      }
      var autoMatch = viewModel?.autoMatchLiveData?.value
      if (autoMatch == true) {
        extras.putString("match_type", "again_match")
      } else if (autoMatch == false) {
        extras.putString("match_type", "match")
      }
      var result = Bundle()
      var canceled = ""
      val matchCount = viewModel?.matchCountLiveData?.value
      // A count of 0 gives "again_match" or "match", and 1 gives "again_shake" or "shake_match",
      // depending on auto match.
      when (matchCount) {
        0 -> canceled = if (viewModel?.autoMatchLiveData?.value == true) "again_match" else "match"
        1 -> canceled =
          if (viewModel?.autoMatchLiveData?.value == true) "again_shake" else "shake_match"
      }
      // This overwrites the match_type set above; with a match count other than 0 or 1 it is kept.
      if (canceled.isNotEmpty()) extras.putString("match_type", canceled)
      result.putBundle("live.intent.extra.ENTER_LIVE_EXTRA", extras)
      val autoJoin = extras.getString("auto_join")
      result.putString(
        "auto_join", when (autoJoin) {
          // "true" passes through only when the nearby auto-apply setting is on. Any other value,
          // including a missing one, becomes "false".
          trueValue -> if (LiveSettingKeys.LIVE_INTERACT_NEARBY_MATCH_AUTO_APPLY.value) trueValue else falseValue
          falseValue -> falseValue
          else -> falseValue
        }
      )
      result.putString("enter_method", extras.getString("enter_method"))
      result.putString("enter_from_merge", extras.getString("enter_from_merge"))
      // liveStarted is set only when a room id exists and just before startLive is called.
      if (matchedRoomId != null) {
        liveStarted = true
        ServiceLocator.getService(IHostAction::class.java)
          .startLive(context, matchedRoomId, result)
      }
    }
  }

  //取消匹配接口
  fun cancelMatch(phase: Int?, cancelType: String) {
    viewModel?.let {
      // The reported match type is derived from the phase and the current auto match flag.
      matchTracker?.cancelMatch(
        (MatchReporter.matchTypeOf(
          phase,
          it.autoMatchLiveData.value
        )).value, cancelType, true
      )
    }
  }

  //开始倒计时
  fun startCountdown(data: LinkMatchResponse, delay:Long) {
    // No countdown starts while a match request is still running.
    if (viewModel?.matchingLiveData?.value == true) return
    counting = true
    // Example: a response count of 0 gives 3, so the range asks for 4 values and the view first
    // shows 3.
    val countdownSeconds =
      if (data.countDownSeconds <= 0L) defaultCountdown else data.countDownSeconds.toLong()
    secondsData.value = countdownSeconds.toInt()
    val observable = IntervalTimer.intervalRange(
      remainingSeconds,
      countdownSeconds + 1,
      delay,
      1,
      TimeUnit.SECONDS
    )
    // If the timer emits 0, 1, 2, 3, CountdownMapper turns them into 3, 2, 1, 0 before they reach
    // the view.
    countdownSubscription = observable
      .map(
        CountdownMapper(
          countdownSeconds
        )
      )
      .compose(RxTransformers.applySchedulers())
      .subscribe(object : Consumer<Any> {
        override fun accept(any: Any) {
          var progress = any as Long
          secondsData.value = (progress.toInt())
          remainingSeconds = (countdownSeconds - progress)
          // At zero the stream is disposed and remainingSeconds is cleared before the room is
          // opened, so a later start begins from the full count.
          if (progress <= 0) {
            countdownSubscription?.dispose()
            remainingSeconds = 0
            launchLive()
          }
        }
      }, NoopErrorConsumer)
    // While the match settings dialog is showing, the subscription is disposed as soon as it is
    // made.
    if (view.isMatchDialogShowing()) {
      stopCountdown()
    }
  }

  /**
   * Starts the countdown to the matched room once the result is shown. Only a user who has joined
   * a city match before gets the automatic countdown; a first-time user taps the go button.
   */
  fun startCountdownIfNeeded() {
    if (LiveSettingKeys2.LIVE_CITY_MATCH_FIRST_JOIN.value != true) return
    val data = viewModel?.matchDataLiveData?.value ?: return
    startCountdown(data, 0L)
  }

  /**
   * Restarts a countdown that stopCountdown held; startCountdown continues from remainingSeconds.
   */
  fun resumeCountdownIfNeeded() {
    if (counting) return
    val data = viewModel?.matchDataLiveData?.value ?: return
    startCountdown(data, 0L)
  }

  //将已经过的秒数转换为剩余秒数
  private class CountdownMapper(var countdownSeconds: Long) : Function<Any, Any> {
    override fun apply(any: Any): Any {
      val remaining = (any as Number).toLong()
      return countdownSeconds - remaining
    }
  }

  /**
   * 中止倒计时
   */
  fun resetCountdown() {
    // Unlike stopCountdown, this also clears remainingSeconds, so the next start counts from the
    // beginning.
    countdownSubscription?.dispose()
    remainingSeconds = 0L
    counting = false
   }

  /**
   * 停止倒计时
   */
  fun stopCountdown() {
    // When no subscription was ever made, counting is left unchanged.
    if (countdownSubscription != null) {
      countdownSubscription?.dispose()
      counting = false
    }
  }

  /**
   * Receives errors from the countdown stream; it casts them and does nothing further.
   */
  private object NoopErrorConsumer : Consumer<Any> {
    override fun accept(any: Any) {
      val throwable = any as Throwable
    }
  }

}
