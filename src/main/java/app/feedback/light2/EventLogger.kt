/*
 * Builds a multi-line text message through chained calls and writes it as one error-level log
 * entry under the tag LightFeedbackMonitor. create() yields a fresh FeedbackEvent. page() stores a
 * header, while message(), add() and addAll() append lines to a buffer that log() then joins with
 * the header and emits. Each method first passes its arguments to PatchProxy.proxy and, when the
 * returned result isSupported, returns that result cast to its own type, so the local body runs
 * only otherwise.
 */
package app.feedback.light2

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object EventLogger {

    @JvmStatic
    fun create(): FeedbackEvent {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), null, changeQuickRedirect, true, 60346)
        return if (result.isSupported) {
            result.result as FeedbackEvent
        } else {
            // Each call returns a new event, so separate chains never share a buffer or page name.
            FeedbackEvent()
        }
    }

    class FeedbackEvent {
        var pageName: String = ""
        /**
         * The builder is created on the first read of strBuilder, so an event that only sets a
         * page allocates no buffer until log() reads it.
         */
        private val lazyBuilder: Lazy<StringBuilder> = lazy { StringBuilder() }

        val strBuilder: StringBuilder
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOfNulls(0),
                    this,
                    changeQuickRedirect,
                    false,
                    60337
                )
                return if (result.isSupported) {
                    result.result as StringBuilder
                } else lazyBuilder.value
            }

        fun add(key: String, value: Any): FeedbackEvent {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(key, value),
                this,
                changeQuickRedirect,
                false,
                60339
            )
            return if (result.isSupported) {
                result.result as FeedbackEvent
            } else {
                // Each pair becomes its own line, e.g. add("roomId", 42) appends "the roomId is
                // 42." followed by a newline.
                strBuilder.append("the $key is $value.\n")
                this
            }
        }

        fun addAll(vararg pairs: Pair<String, Any?>?): FeedbackEvent {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(pairs),
                this,
                changeQuickRedirect,
                false,
                60341
            )
            return if (result.isSupported) {
                result.result as FeedbackEvent
            } else {
                for (pair in pairs) {
                    // Null pairs and pairs whose second value is null are skipped, so ("roomId" to
                    // null) adds no line; the rest go through add in argument order.
                    if (pair == null) continue
                    val second = pair.second ?: continue
                    add(pair.first, second)
                }
                this
            }
        }

        fun message(msg: String): FeedbackEvent {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(msg),
                this,
                changeQuickRedirect,
                false,
                60340
            )
            return if (result.isSupported) {
                result.result as FeedbackEvent
            } else {
                strBuilder.append("$msg\n")
                this
            }
        }

        fun page(name: String): FeedbackEvent {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(name),
                this,
                changeQuickRedirect,
                false,
                60344
            )
            return if (result.isSupported) {
                result.result as FeedbackEvent
            } else {
                // Only the last name set is kept, and it is written out only by log(), never into
                // the buffer.
                pageName = name
                this
            }
        }

        fun log() {
            // A supported result here ends the call at once, so no message is assembled or logged.
            if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 60343).isSupported) {
                return
            }

            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                60342
            )
            // With page "P" and message "x", the text is "the page is P." newline "x" newline; an
            // empty page name yields the buffer alone. The buffer is not cleared, so a second
            // log() call emits everything appended so far again.
            val targetMsg =
                if (result.isSupported) {
                    result.result as String
                } else
                    pageName.takeIf { it.isNotEmpty() }?.let { "the page is $it.\n" + strBuilder }
                        ?: strBuilder.toString()
            LogUtils.error("LightFeedbackMonitor", targetMsg)
        }

        companion object {
            /**
             * One field for all FeedbackEvent instances, read by each of their PatchProxy calls.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Used only by create(); it is separate from the FeedbackEvent companion field.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
