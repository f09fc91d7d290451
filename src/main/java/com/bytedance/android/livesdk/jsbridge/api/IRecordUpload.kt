package com.bytedance.android.livesdk.jsbridge.api

import app.live.Marker
import io.reactivex.Observable
import java.io.File

/**
 * Uploads an audio recording made for a hybrid page (see LottieDialogMethod); the result goes back
 * to the page.
 */
interface IRecordUpload : Marker {
    /** Uploads [file] under [recordId]; emits the upload's result, or an error. */
    fun uploadRecord(file: File, recordId: String): Observable<UploadResult>

    /** What the upload answers; it is handed to the page as it is. */
    class UploadResult
}
