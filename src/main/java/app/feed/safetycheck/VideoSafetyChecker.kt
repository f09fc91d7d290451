package app.feed.safetycheck

import appnav.GsonHelper
import usecase.flow.CoroutineUseCase
import com.ss.android.ugc.aweme.feed.panel.video_check.VideoSafetyCheckApi

class VideoSafetyChecker : CoroutineUseCase<List<VideoSafetyCheckRequest>, CheckResult>() {

    override suspend fun doInvoke(request: List<VideoSafetyCheckRequest>): CheckResult {
        val aids = GsonHelper.toJson(request)
        // Blocks the coroutine until the check call returns.
        // The code names no refer string for this check: an empty one is sent.
        val response = VideoSafetyCheckApi.api.check(aids, "").get()
        // A null result gives an empty CheckResult rather than failing.
        val result = (response.result ?: emptyList()).asSequence()
            .filter(ValidCheckFilter)
            .map(MessageMapper)
            .toList()

        return CheckResult(result)
    }
}
