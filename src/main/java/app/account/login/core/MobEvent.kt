/*
 * Reports an event with params built in a fresh ParamsBuilder. Any exception is logged rather than
 * thrown, and with no block the params are null.
 */
package app.account.login.core

import com.bytedance.common.utility.Logger
import app.event.EventReporter

fun reportEvent(
    event: String,
    block: ((builder: ParamsBuilder) -> Map<String, String>)? = null
) {
    kotlin.runCatching {
        EventReporter.reportEvent(event, block?.invoke(ParamsBuilder()))
    }.onFailure { Logger.e("Mob", "mob $event error", it) }
}
