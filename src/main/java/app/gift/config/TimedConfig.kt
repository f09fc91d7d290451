/*
 * A ConfigStrategy that gives a delay and a show decision for a GradeDetail.
 */
package app.gift.config

import app.user.model2.GradeDetail

interface TimedConfig : ConfigStrategy{
    fun getDelay(gradeDetail: GradeDetail):Long
    fun shouldShow(gradeDetail: GradeDetail):Boolean
}
