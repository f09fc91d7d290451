package app.citymatch

import androidx.lifecycle.Observer
import live.interact.vibrate.VibratorHelper
import app.live.chatroom.proto.LinkMatchResponse

/**
 * CityMatchFragment 匹配数据 LiveData 观察者
 *
 * 当有非空的 LinkMatchResponse 时, 先以 VibratorHelper 的最强档震动一次 CityMatchFragment,
 * 再把状态流转到 MatchState.MatchFound 以更新 UI。
 *
 * 实现 androidx.lifecycle.Observer，泛型为 LinkMatchResponse。
 *
 * @param dialog 对 CityMatchFragment 的引用
 */
class MatchDataObserver(
    private val dialog: CityMatchFragment
) : Observer<LinkMatchResponse> {

    /**
     * LiveData 数据变化回调。
     *
     * @param matchData 匹配响应数据，可能为 null
     */
    override fun onChanged(matchData: LinkMatchResponse?) {
        // A null value arrives when the view model clears its match data on reset; it must not be
        // treated as a found match.
        if (matchData != null) {
            val vibrator = VibratorHelper.maxIntensity
            // The found match is felt (strongest preset) before the state change shows it.
            dialog.vibrateIfEnabled(vibrator)
            val event = MatchState.MatchFound(matchData)
            dialog.transitionToState(event)
        }
    }
}
