/*
 * Declares an empty singleton object that has no members.
 */
package app.webview.monitor.error

object Singleton
