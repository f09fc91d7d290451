package app.theater.episode

import app.model.media.history.EpisodeMeta

/**
 * 剧集变更通知
 */
data class EpisodeChangeEvent(val episodeMeta: EpisodeMeta)
