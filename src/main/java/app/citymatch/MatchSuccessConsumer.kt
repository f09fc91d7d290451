/*
 * Handles a match API response with the same branches as MatchResponseConsumer2, but reports apply
 * and success against the given room without the homepage-fresh flag, and never changes the
 * loading flag.
 */
package app.citymatch

import live.interact.cache.SettingCache
import app.common.util.ToastUtils
import app.live.chatroom.proto.LinkMatchResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.functions.Consumer

class MatchSuccessConsumer<T>(
    val viewModel: ChatMatchViewModel,
    val room: Room?,
    val scene: Int,
    val again: Boolean
) : Consumer<T> {

    override fun accept(t: T) {
        // t must be an ApiResponse or null; a value of any other type makes this cast throw
        // ClassCastException.
        val response = t as ApiResponse3<*>?
        if (viewModel.isFastMatchEnabled) {
            val matchType = MatchReporter.matchTypeOf(scene, again).value
            MatchReporter.applyMatch(room, matchType)
            viewModel.isFastMatchEnabled = false
        }
        if (response != null) {
            val linkMatchResponse = response.data as LinkMatchResponse?
            if (linkMatchResponse != null) {
                if (linkMatchResponse.stopMatch) {
                    ToastUtils.showToast(linkMatchResponse.toast)
                    viewModel.stopMatching()
                } else if (linkMatchResponse.matchedRoomId > 0 && linkMatchResponse.matchedAnchor != null) {
                    viewModel.stopMatching()
                    viewModel.matchResultLiveData.value = linkMatchResponse
                    viewModel.showMatch()
                    viewModel.updateMatchTags(linkMatchResponse)
                    viewModel.startCountdown(linkMatchResponse)
                    linkMatchResponse.linkedUser?.let {
                        SettingCache.limit = it.size - 1
                    }
                    val matchType = MatchReporter.matchTypeOf(scene, again).value
                    // Elapsed time runs from the view model's startTimeMillis to now, in
                    // milliseconds, and is reported as the match duration.
                    val matchSuccessTime = System.currentTimeMillis() - viewModel.startTimeMillis
                    MatchReporter.matchSuccess(room, matchType, matchSuccessTime)
                }
            }
        }
    }
}
