package app.gift.config

import app.user.model2.GradeDetail

/**
 * Honor timing strategy. It never shows an honor, and the delay is taken from the honor's score.
 */
class HonorConfig : TimedConfig{

    override fun shouldShow(honor: GradeDetail): Boolean = false

    /**
     * The delay is the honor's score; for example, a score of 1500 gives a delay of 1500.
     */
    override fun getDelay(honor: GradeDetail): Long {
        return honor?.score ?: 0L
    }
}
