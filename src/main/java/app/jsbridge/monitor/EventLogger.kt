/*
 * Sink that receives each named event with its string parameters from BridgeLogger.
 */
package app.jsbridge.monitor

interface EventLogger {
  fun logEvent(eventName: String, params: Map<String, String>)
}
