package com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.model

import app.ktv.tuning.model.TuningState

/**
 * A song's download (tuning) progress as the KTV panels receive it: the same states as
 * TuningState (indexed, idle, active), each with the song it is about.
 */
typealias DownloadProgressEvent = TuningState
