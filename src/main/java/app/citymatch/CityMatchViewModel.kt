/*
 * Polls the city fast-match endpoint on a repeating timer and publishes progress through LiveData.
 * startMatch sets the flags, replaces any earlier timer, and on each tick either ends the loop
 * once the configured count is reached or swaps the in-flight request for a new one. Responses go
 * to FastMatchConsumer and errors to MatchErrorHandler, both of which write back into this
 * object's LiveData and firstRequest. stopMatch and reset dispose both subscriptions, and reset
 * also clears the match data.
 */
package app.citymatch

import com.bytedance.android.live.renberex.voicechat.api.ChatApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import io.reactivex.disposables.Disposable
import app.common.util.rx.RxTransformers
import app.ui.util.IntervalTimer
import app.live.chatroom.proto.LinkMatchResponse
import app.network.api.NetworkManager
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit

/**
 * 城市匹配 ViewModel，管理 fast match API 轮询逻辑
 */
class CityMatchViewModel {

    /**
     * Holds at most one live request, because each tick disposes the previous one before assigning
     * a new one.
     */
    var fastMatchDisposable: Disposable? = null
    var timerDisposable: Disposable? = null
    val tag = TAG

    // LiveData 通信
    val matchDataLiveData  = MutableLiveData<LinkMatchResponse>()
    val matchingLiveData   = MutableLiveData<Boolean>().apply { value = false }
    /**
     * startMatch writes matchType here, not a running tally.
     */
    val matchCountLiveData = MutableLiveData<Int>().apply { value = 0 }
    var loadingLiveData    = MutableLiveData<Boolean>().apply { value = false }
    val autoMatchLiveData  = MutableLiveData<Boolean>().apply { value = false }

    // 状态
    var firstRequest = true
    /**
     * FastMatchConsumer reports now minus this value, so a match 7500 ms after start reports 7500.
     */
    var matchStartTime = 0L
    val matchIntervalSeconds: Long = 3

    companion object {
        private const val TAG = "CityMatchViewModel"
    }

    /**
     * 重置：取消计时与请求，并清空匹配数据
     */
    fun reset() {
        timerDisposable?.dispose()
        fastMatchDisposable?.dispose()
        matchDataLiveData.value = null
        matchingLiveData.value = false
    }

    /**
     * 开始匹配循环
     *
     *  - [autoMatch]：是否自动匹配
     *  - [matchType]：匹配类型，同时写入 matchCountLiveData
     *  - [matchFrom]、[matchTrigger]：透传给 cityFastMatch
     *
     * 定时器每次触发时：计数达到 LINK_CHAT_MATCH_COUNT 则停止匹配并上报 "over_time"，
     * 否则取消上一次请求并发起新的 cityFastMatch 请求，
     * 结果交给 FastMatchConsumer / MatchErrorHandler 处理。
     */
    fun startMatch(autoMatch: Boolean, matchType: Int, matchFrom: Int, matchTrigger: Int) {
        autoMatchLiveData.value = autoMatch
        matchCountLiveData.value = matchType
        matchingLiveData.value = true
        // A repeated startMatch call would otherwise leave two polling loops running at once.
        timerDisposable?.dispose()
        // This makes the first response report applyMatch exactly once; FastMatchConsumer clears
        // the flag.
        firstRequest = true
        matchStartTime = System.currentTimeMillis()
        timerDisposable = IntervalTimer
            .interval(1L, matchIntervalSeconds, TimeUnit.SECONDS)
            .compose(RxTransformers.applySchedulers())
            .subscribe({
                // The setting is cast to Number so an Int or Long config compares alike. stopMatch
                // also disposes this timer, so no further ticks follow.
                if (it >= (LiveConfigSettingKeys.LINK_CHAT_MATCH_COUNT.value as Number).toLong()) {
                    stopMatch()
                    MatchReporter().failMatch(MatchReporter.matchTypeOf(matchType, autoMatch).value, "over_time", true)
                    return@subscribe
                }
                val isAutoMatch = autoMatch
                // Drops a slower response from an earlier tick so it cannot arrive after a newer
                // request starts.
                fastMatchDisposable?.dispose()
                fastMatchDisposable = NetworkManager.getInstance()
                    .getService(ChatApi::class.java)
                    .cityFastMatch(0L, 0L, firstRequest, isAutoMatch, matchType, matchFrom, matchTrigger)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(
                        FastMatchConsumer(this, matchType, isAutoMatch),
                        MatchErrorHandler(this)
                    )
            }, { })
    }

    /**
     * Matches again after a shown result: the same loop as startMatch, flagged as an again-match.
     */
    fun rematch(matchType: Int, matchFrom: Int, matchTrigger: Int) {
        // autoMatch is always true here, so reports use the auto variant of matchType.
        startMatch(true, matchType, matchFrom, matchTrigger)
    }

    /**
     * 停止匹配，取消计时与请求
     */
    fun stopMatch() {
        matchingLiveData.value = false
        timerDisposable?.dispose()
        fastMatchDisposable?.dispose()
    }
}
