/*
 * Adds a JSON field to the stream's SEI through the frame saver, only when the config enables
 * reporting.
 */
package com.bytedance.android.livesdk.ktvimpl.base.sei

import app.live.flag.FrameSaver
import com.bytedance.android.live.base.model.stream.SeiConfig
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class SeiReporter(
    val sender: FrameSaver,
    val disposables: CompositeDisposable,
    val config: SeiConfig?
) {

    fun report(key: String, json: JSONObject) {
        // A null config counts as disabled.
        if (config?.enableReport == true) {
            sender.addSeiField(key, json, 0, false, false)
        }
    }
}
