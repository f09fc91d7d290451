/*
 * Streams JS bridge calls for debugging. It clears the logcat buffer, then runs logcat and scans
 * each output line for the bridge's received-call marker. Each match's embedded JSON is parsed and
 * emitted as one DebugJsbInfo. Cancelling the subscription destroys the logcat process.
 */
package app.jsbridge.call

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.json.JSONObject

object LogcatBridgeSource : ObservableOnSubscribe<DebugHybridTools.DebugJsbInfo> {
    override fun subscribe(emitter: ObservableEmitter<DebugHybridTools.DebugJsbInfo>) {
        // Clear logcat buffer
        Runtime.getRuntime().exec("logcat -c")
        val process = Runtime.getRuntime().exec("logcat")
        // Disposal kills the logcat process, which would otherwise keep running after the
        // subscriber is gone.
        emitter.setCancellable { process.destroy() }
        process.inputStream.bufferedReader().useLines { lines ->
            lines.forEach { line ->
                if (line.contains("JsBridge2: Received call:")) {
                    // Extract JSON payload
                    val start = line.indexOf('{')
                    val end = line.lastIndexOf('}')
                    // The slice runs from the first '{' to the last '}', so nested objects stay
                    // whole: in "call: {"func":"a","params":{}}" it keeps the full outer object.
                    val json = line.substring(start, end + 1)
                    val obj = JSONObject(json)
                    val func = obj["func"] as String
                    val params = obj["params"] as JSONObject
                    // optString gives an empty string when __callback_id is absent, while the
                    // casts above throw if func or params is missing or of another type.
                    val callbackId = obj.optString("__callback_id")
                    // The params JSON is passed as params and the callback id as result.
                    emitter.onNext(
                        DebugHybridTools.DebugJsbInfo(
                            jsbMethodName = func,
                            jsbRequestParam = params.toString(),
                            jsbCallBackInfo = callbackId
                        )
                    )
                }
            }
            // Reached only after the logcat output stream ends.
            emitter.onComplete()
        }
    }
}
