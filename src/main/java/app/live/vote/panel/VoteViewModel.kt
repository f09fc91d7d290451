/*
 * Turns the repository's current vote into an icon state and drives its timed transitions. Each
 * new vote result replaces the previous vote's phase subscription: pause or resume sends Normal,
 * and finish sends Finished. Every state sent to the store reaches onIconStateChanged, which
 * cancels the previous state's timers before starting its own. Normal ticks down to CountDown or
 * TimeOut, CountDown becomes TimeOut after nine seconds, and Finished becomes Gone after five.
 * Poll start and end events are logged only for KTV votes when the user is the current singer.
 */
package app.live.vote.panel

import androidx.lifecycle.ViewModel
import app.ui.util.IntervalTimer
import app.common.util.rx.addTo
import app.event.value.getOrNull
import app.live.stats.EventTracker
import app.live.stats.RoomParamsReporter
import app.live.vote.di.LivePhase
import app.live.vote.di.VoteResult
import app.live.vote.di.compareTo
import app.live.vote.di.isCurrentSinger
import app.live.vote.di.isKtvVote
import app.live.vote.di.putFunctionType
import app.live.vote.di.putLiveType
import app.live.vote.di.putSongInfo
import app.live.vote.di.putUserType
import app.live.vote.service.Vote
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import app.state.rx.withLatest
import io.reactivex.android.schedulers.AndroidSchedulers
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

class VoteViewModel(repo: app.live.vote.service.VoteViewModel) : ViewModel() {
  sealed class IconState {
    /**
     * Defaults to null; only Gone keeps this default, while every other state carries the vote it
     * shows.
     */
    open val vote: Vote?
      get() = null

    object Gone : IconState() {
      override fun toString(): String = "Gone"
    }

    /**
     * The timer subject receives the rounded remaining seconds on each tick. It is reused across
     * Normal states when the vote pauses or resumes, so its subscribers keep one stream.
     */
    class Normal(override val vote: Vote, val timer: Subject<Long>) : IconState() {
      override fun toString(): String = "Normal($vote)"
    }

    class CountDown(override val vote: Vote) : IconState() {
      override fun toString(): String = "CountDown($vote)"
    }

    class TimeOut(override val vote: Vote) : IconState() {
      override fun toString(): String = "TimeOut($vote)"
    }

    class Finished(override val vote: Vote) : IconState() {
      override fun toString(): String = "Finished($vote)"
    }
  }

  private val disposables = CompositeDisposable()
  /**
   * Holds only the current vote's phase subscription. It is cleared on every new result, so a
   * replaced vote can no longer change the icon.
   */
  private val voteDisposables = CompositeDisposable()
  /**
   * Holds the current icon state's timers; it is cleared on each state change, so only one state's
   * timer sends transitions.
   */
  private val iconDisposables = CompositeDisposable()
  private val iconStateStore = ReducerStream<IconState>(IconState.Gone)

  val iconStates: Stream2<IconState> = iconStateStore

  init {
    repo.voteResult.withLatest()
      .subscribe { resultOption ->
        voteDisposables.clear()

        val vote = resultOption.getOrNull()
        RoomParamsReporter.getInstance().reportInfo("VoteViewModel", "vote changed to $vote")

        // A null result hides the icon, and the phase subscription below is skipped.
        if (vote == null) {
          iconStateStore.send(IconState.Gone)
        } else if (isKtvVote(vote) && isCurrentSinger) {
          val params = LinkedHashMap<String, String>()
            .apply {
              putLiveType(this)
              putFunctionType(this)
              putUserType(this)
              putSongInfo(this)
            }

          EventTracker.getInstance().sendLog("livesdk_privinix_poll_start", params, Room::class.java)
        }

        // Each phase change of this vote replaces the icon state.
        resultOption.getOrNull()?.apply {
          state.withLatest()
            .subscribe { state ->
              when (state) {
                // Keep the running timer subject when the vote is already shown
                LivePhase.PAUSED, LivePhase.RESUMED -> iconStateStore.send(
                  when (val current = iconStateStore.value) {
                    is IconState.Normal -> IconState.Normal(this, current.timer)
                    else -> IconState.Normal(this, BehaviorSubject.create())
                  }
                )

                LivePhase.FINISHED -> iconStateStore.send(
                  IconState.Finished(this)
                )
              }
            }
            .addTo(voteDisposables)
        }
      }
      .addTo(disposables)

    iconStateStore.subscribe(this::onIconStateChanged)
      .addTo(disposables)
  }

  private fun onIconStateChanged(state: IconState) {
    iconDisposables.clear()
    RoomParamsReporter.getInstance().reportInfo("VoteViewModel", "icon state changed to $state")
    when (state) {
      is IconState.Normal -> {
        val vote = state.vote
        // Align the ticks with whole seconds of the remaining time
        val initialDelay = vote.getRemaining().coerceAtLeast(0L) % 1000L
        // With 12300 ms remaining, startWith emits at once and maps to 12. The delayed ticks then
        // land 300 ms later and each second after, mapping to 12, 11, 10, then 9.
        IntervalTimer.interval(0L, 1L, TimeUnit.SECONDS)
          .delay(initialDelay, TimeUnit.MILLISECONDS)
          .startWith(0L)
          .observeOn(AndroidSchedulers.mainThread())
          .map { (vote.getRemaining() / 1000f).roundToLong() }
          .subscribe {
            val remaining = it
            state.timer.onNext(remaining)
            // Reaching 9 switches to CountDown, which clears this tick subscription; zero or below
            // goes straight to TimeOut.
            if (remaining == 9L) {
              iconStateStore.send(
                IconState.CountDown(vote)
              )
            } else if (remaining <= 0L) {
              iconStateStore.send(
                IconState.TimeOut(vote)
              )
            }
          }
          .addTo(iconDisposables)
      }

      is IconState.CountDown -> {
        // Fires nine seconds after CountDown begins, matching the 9 seconds left when it was
        // entered.
        Observable.timer(9L, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            iconStateStore.send(IconState.TimeOut(state.vote))
          }
          .addTo(iconDisposables)
      }

      is IconState.Finished -> {
        // The finished icon stays visible for five seconds before it is hidden.
        Observable.timer(5L, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            iconStateStore.send(IconState.Gone)
          }
          .addTo(iconDisposables)

        if (isKtvVote(state.vote) && isCurrentSinger) {
          val params = LinkedHashMap<String, String>()
            .apply {
              putLiveType(this)
              putFunctionType(this)
              putUserType(this)
              putSongInfo(this)

              // With fewer than two items the result fields are skipped, but the end event is
              // still sent with the base parameters.
              val (first, second) = state.vote.items.value.takeIf { it.size >= 2 } ?: return@apply
              // The first item counts as the negative side and the second as the positive, so a
              // left win reports "negative".
              val result = when (first.compareTo(second)) {
                VoteResult.Draw -> "equal"
                VoteResult.LeftWin -> "negative"
                VoteResult.RightWin -> "positive"
              }
              put("poll_result", result)
              put("positive_score", second.count.toString())
              put("negative_score", first.count.toString())
              // Joins the two counts with no separator, positive first: 3 and 5 give "35".
              put("score", "${second.count}${first.count}")
            }

          EventTracker.getInstance().sendLog("livesdk_privinix_poll_end", params, Room::class.java)
        }
      }

      else -> Unit
    }
  }

  /**
   * Disposes all subscriptions before completing the state store.
   */
  override fun onCleared() {
    disposables.dispose()
    voteDisposables.dispose()
    iconDisposables.dispose()
    iconStateStore.onComplete()
  }
}
