/*
 * Supplies report parameters whose enter_from is the on-screen page type, read at each invocation.
 */
package app.voice.guide

import app.account.login.core.ParamsBuilder

object DefaultEnterFromParams : (ParamsBuilder) -> Map<String, String> {
    override fun invoke(builder: ParamsBuilder): Map<String, String> {
        return builder.putString("enter_from", VoiceGuideTracker.pageType())
    }
}
