package app.link.event

import com.ss.android.agilelogger.ALog

/**
 * The emoji panel's list-fetch failure report (called as SytaToReporter.reportFetchEmojiListFailed
 * by DynamicEmojiPanel). Kept beside SytaToReporter because that file is owned elsewhere; it can
 * move into the object as a plain member.
 */
fun SytaToReporter.reportFetchEmojiListFailed(error: Throwable?) {
    ALog.e("SytaToReporter", "fetch emoji list failed", error)
}
