/*
 * Handles a match API response for the view model: it reports the first apply of a fast-match
 * session, then either stops matching and shows the server's toast, or, on a real match, stops
 * matching, publishes and shows the result and reports success. Unlike MatchSuccessConsumer it
 * reports without a room, marks events as homepage-fresh and always clears the loading flag at the
 * end.
 */
package app.citymatch

import live.interact.cache.SettingCache
import app.common.util.ToastUtils
import app.live.chatroom.proto.LinkMatchResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

class MatchResponseConsumer2<T>(
    val viewModel: ChatMatchViewModel,
    val scene: Int,
    val again: Boolean
) : Consumer<T> {

    override fun accept(t: T) {
        val response = t as ApiResponse3<*>?
        if (viewModel.isFastMatchEnabled) {
            val matchType = MatchReporter.matchTypeOf(scene, again).value
            MatchReporter.applyMatch(null, matchType, true)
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
                        // Three linked users set the limit to 2; an empty list sets it to -1.
                        SettingCache.limit = it.size - 1
                    }
                    val matchType = MatchReporter.matchTypeOf(scene, again).value
                    val matchSuccessTime = System.currentTimeMillis() - viewModel.startTimeMillis
                    MatchReporter.matchSuccess(null, matchType, matchSuccessTime, true)
                }
            }
        }
        viewModel.loadingLiveData.value = false
    }
}
