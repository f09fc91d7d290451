package com.bytedance.android.livesdkapi

/**
 * The host's screen-record service as its binder hands it to the live room (RecordServiceBinder
 * casts the bound IBinder to it); the host app implements it.
 */
interface IRecordService {
    /** Runs onRecord once the service is in the state to record (the recorder is started there). */
    fun startRecord(onRecord: () -> Unit)
}
