/*
 * Turns player callbacks into analytics events: play success or failure becomes video_play_result
 * with is_success set to 1 or 0, and the first frame becomes feed_first_frame_time_cost with its
 * time cost. Each event also carries the common player type and page parameters from VideoParams.
 * The other callbacks report nothing.
 */
package app.video.stats

import app.account.login.core.reportEvent

class PlayStatsReporter : PlayerEventListener {
    override fun onPlaySucceeded(playerType: Int) {
        reportEvent("video_play_result") {
            it.put("is_success", 1)
            it.putAll(VideoParams.getCommonParams())
        }
    }

    override fun onPlayFailed(code: Int) {
        reportEvent("video_play_result") {
            // The failure code is not sent, so only is_success tells the two outcomes apart.
            it.put("is_success", 0)
            it.putAll(VideoParams.getCommonParams())
        }
    }

    override fun onFirstFrame(playerType: Int, cost: Int, isH265: Boolean, hasReadCache: Boolean) {
        reportEvent("feed_first_frame_time_cost") {
            it.putAll(VideoParams.getCommonParams())
            it.put("has_read_cache", if (hasReadCache) 1 else 0)
            it.put("is_h265", if (isH265) 1 else 0)
            it.put("time", cost)
        }
    }

    override fun onBadCodec(name: String) {
    }

    override fun onStopCost(playerType: Int, cost: Int) {
    }

    override fun onPrepareCost(playerType: Int, cost: Int, fromCache: Boolean) {
    }

    override fun onReleaseCost(playerType: Int, cost: Int) {
    }

    override fun onH265Enabled(playerType: Int, enabled: Boolean) {
    }

    override fun onVideoInfo(width: Int, height: Int) {
    }

    override fun onPreloadSuccess() {
    }
}
