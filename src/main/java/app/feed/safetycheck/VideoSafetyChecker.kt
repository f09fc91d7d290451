package app.feed.safetycheck

import appnav.GsonHelper
import usecase.flow.CoroutineUseCase
import com.ss.android.ugc.aweme.feed.panel.video_check.VideoSafetyCheckApi

class VideoSafetyChecker : CoroutineUseCase() {

    override suspend fun doInvoke(input: Any?): CheckResult {
        // Input must be a List; any other type throws a ClassCastException here.
        val aids = GsonHelper.toJson(input as List<*>)
        // Blocks the coroutine until the check call returns.
        val response = VideoSafetyCheckApi.API.check(aids).get()
        // A null result gives an empty CheckResult rather than failing.
        val result = (response.result ?: emptyList()).asSequence()
            .filter(ValidCheckFilter)
            .map(MessageMapper)
            .toList()

        return CheckResult(result)
    }
}
