/*
 * Drives a chat match flow and exposes its state as LiveData for the UI. startMatching records the
 * room and match type, then starts a polling timer. On each tick, CountdownObserver sends one
 * fast-match request and drops the previous one, until a configured tick count reports a timeout
 * and stops. resetMatch and stopMatching dispose the timers and in-flight requests, and
 * showMatchPanel and startCountdown drive the panel and the countdown shown from a match answer.
 */
package app.citymatch

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import live.interact.cache.SettingCache
import app.common.util.rx.RxTransformers
import app.live.sdk.AppContextHolder
import app.event3.CompletableViewModel
import app.live.chatroom.proto.LinkMatchResponse
import app.live.room.chat.RichText
import app.live.room3.LiveServiceProvider
import app.network.api.NetworkManager
import app.ui.util.IntervalTimer
import com.bytedance.android.live.renberex.voicechat.api.ChatApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * 聊天匹配的ViewModel
 */
class ChatMatchViewModel(dataCenter: DataCenter) : CompletableViewModel() {

    /**
     * Fallback countdown length in seconds, used when a response gives zero or a negative value.
     */
    val defaultDuration = 3L

    /**
     * Period in seconds of the polling timer that sends each match request.
     */
    val matchDuration = 3L

    var room: Room? = null
    val matchResultLiveData = MutableLiveData<LinkMatchResponse>()

    /**
     * True from a startMatching call with a non-null room until stopMatching or resetMatch sets it
     * false.
     */
    val isMatchingLiveData = MutableLiveData<Boolean>().apply { value = false }

    var isMatchVisibleLiveData = MutableLiveData<Boolean>().apply { value = false }

    var countdownLiveData = MutableLiveData<Int>()

    val isCityMatchLiveData = MutableLiveData<Boolean>().apply { value = false }

    val matchTypeLiveData = MutableLiveData<Int>().apply { value = 0 }

    var loadingLiveData = MutableLiveData<Boolean>().apply { value = false }

    var isAudienceMatch = false

    /**
     * Last value passed to showMatch; it is false unless the match is shown as pending.
     */
    var pendingFlag = false

    /** Text the last prepare-apply answer gave for the match panel. */
    var panelText: RichText? = null

    /**
     * Set back to true on every startMatching and passed with every match request.
     */
    var isFastMatchEnabled = true

    var isChangeRoomRequested = false

    var startTimeMillis = 0L

    /**
     * Holds the one in-flight match request of either kind; each tick disposes it before sending
     * the next, so at most one request is live.
     */
    var cityMatchDisposable: Disposable? = null
    var countdownDisposable: Disposable? = null
    var matchTimerDisposable: Disposable? = null
    var roomTimerDisposable: Disposable? = null

    var tagsDisposable: Disposable? = null

    /**
     * When true, startCountdown only publishes the starting value and starts no ticking timer.
     */
    var tagsLoaded = false

    /**
     * 将匹配结果中的标签保存到缓存
     */
    fun updateMatchTags(response: LinkMatchResponse) {
        // An insertion-ordered map keeps the tag order; a repeated tagName keeps its last value,
        // and a null resultTag still replaces the cache with an empty map.
        val m = LinkedHashMap<String, String>()
        response.resultTag?.forEach {
            m[it.tagName] = it.value
        }
        SettingCache.extraValues = m
    }

    fun isHomepageFresh(): Boolean {
        // A null live service yields a null enterFrom, which compares unequal, so the result is
        // false.
        return TextUtils.equals("homepage_fresh", LiveServiceProvider.getLiveService()?.liveOntologyRecord?.enterFrom)
    }

    /**
     * 开始匹配倒计时
     */
    fun startCountdown(response: LinkMatchResponse) {
        // Held in a Ref so CountdownMapper can read the same remaining count on each tick.
        val remaining = Ref.LongRef()
        remaining.element = response.countDownSeconds.toLong()
        if (remaining.element <= 0) {
            remaining.element = defaultDuration
        }
        countdownLiveData.value = (remaining.element).toInt()
        if (tagsLoaded) return
        // Emits once a second; take(remaining + 1) gives ticks 0 through remaining, e.g. 4
        // emissions over 3 seconds for the 3-second fallback.
        countdownDisposable = IntervalTimer.interval(0L, 1L, TimeUnit.SECONDS)
                .take(remaining.element + 1)
                .map(CountdownMapper(remaining))
                .compose(RxTransformers.applySchedulers())
                .subscribe(CountdownTickConsumer(this))
    }

    /**
     * With a null room, only room and the type flags change; matching stays off and no timer is
     * started or disposed.
     */
    fun startMatching(room: Room?, isCityMatch: Boolean = false, matchType: Int = 0) {
        this.room = room
        isCityMatchLiveData.value = isCityMatch
        matchTypeLiveData.value = matchType
        if (room == null) return
        isMatchingLiveData.value = true
        // Disposes the earlier timer so that a restart never runs two polling loops at once.
        matchTimerDisposable?.dispose()
        isFastMatchEnabled = true

        startTimeMillis = System.currentTimeMillis()
        // The first tick fires after 1 second and then every matchDuration seconds, so tick n
        // comes at about 1 + 3n seconds; a timer error stops matching.
        matchTimerDisposable = IntervalTimer.interval(1L, matchDuration, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(CountdownObserver(room, this, matchType, isCityMatch), Consumer<Throwable> { stopMatching() })
    }

    /**
     * Leaves roomTimerDisposable and panel visibility untouched.
     */
    fun resetMatch() {
        countdownDisposable?.dispose()
        matchTimerDisposable?.dispose()
        cityMatchDisposable?.dispose()
        tagsDisposable?.dispose()
        matchResultLiveData.value = null
        countdownLiveData.value = null
        isMatchingLiveData.value = false
    }

    fun startMatch(room: Room?, matchType: Int) {
        resetMatch()
        // This path always requests a city match, after clearing all earlier state.
        startMatching(room = room, isCityMatch = true, matchType = matchType)
    }

    fun showMatch(pending: Boolean = false) {
        pendingFlag = pending
        isMatchVisibleLiveData.value = true
    }

    /**
     * Opens the match panel. The text from the prepare-apply answer (null when it gave none) is
     * kept in [panelText]; [fromPrepareApply] shows the match as pending on the sent prepare-apply.
     * [anchor] is not read here.
     */
    fun showMatchPanel(anchor: Any?, richText: RichText?, fromPrepareApply: Boolean = false) {
        panelText = richText
        showMatch(fromPrepareApply)
    }

    fun cancelRoomTimer() {
        roomTimerDisposable?.dispose()
    }
    /**
     * Ends polling only; the countdown timer and the last result stay as they are.
     */
    fun stopMatching() {
        isMatchingLiveData.value = false
        matchTimerDisposable?.dispose()
        cityMatchDisposable?.dispose()
    }

    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // 匹配定时器出错时不做处理
        }
    }

    class CountdownObserver(val room: Room, val viewModel: ChatMatchViewModel, val matchType: Int, val isCityMatch: Boolean) : Consumer<Long> {
        override fun accept(n: Long) {
            // n counts ticks from 0; with a configured count of 10, ticks 0 to 9 send requests,
            // and tick 10, at about 31 seconds, reports over_time.
            if (n >= LiveConfigSettingKeys.LINK_CHAT_MATCH_COUNT.value.toLong()) {
                MatchReporter(room).failMatch(MatchReporter.matchTypeOf(matchType, isCityMatch).value, "over_time", viewModel.isHomepageFresh())
                viewModel.stopMatching()
                return
            }
            if (viewModel.isHomepageFresh()) {
                val nearbyCityCode = AppContextHolder.sdkContext.hostContext().nearbyCityCode
                // 没有附近城市编码时按 0 请求
                val zoneCode = if (!TextUtils.isEmpty(nearbyCityCode)) Integer.parseInt(nearbyCityCode) else 0
                viewModel.cityMatchDisposable?.dispose()
                // This request sends zero ids instead of the room's, and its errors go to
                // ErrorConsumer.
                viewModel.cityMatchDisposable = NetworkManager.getInstance().getService(ChatApi::class.java)
                        .cityFastMatch(0, 0, viewModel.isFastMatchEnabled, isCityMatch, matchType, 1, zoneCode)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(MatchResponseConsumer2(viewModel, matchType, isCityMatch), ErrorConsumer(viewModel))
            } else {
                viewModel.cityMatchDisposable?.dispose()
                // This request uses the current room's id and owner, and its errors go to
                // NoOpConsumer.
                viewModel.cityMatchDisposable = NetworkManager.getInstance().getService(ChatApi::class.java)
                        .fastMatch(room.id, room.ownerUserId, viewModel.isFastMatchEnabled, isCityMatch, matchType)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(MatchSuccessConsumer(viewModel, room, matchType, isCityMatch), NoOpConsumer)
            }
        }
    }

}
