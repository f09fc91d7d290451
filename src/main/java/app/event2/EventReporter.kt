/*
 * A Service2 contract for reporting a named event with string key-value parameters.
 */
package app.event2

import app.service2.Service2

interface EventReporter : Service2 {
    fun reportEvent(eventName: String, map: Map<String, String>)
}
